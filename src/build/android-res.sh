#!/bin/bash
set -euo pipefail
target=$1; framework=$2
explode() { # $1 = dir holding *.aar, $2 = class output dir
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=${f%.aar}; stamp="$2/.aar-stamps/$(basename "$d")"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      if [ -d "$d/res" ]; then   # aapt v1 does not know aapt2's <id name="x"/>
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e '/<attr name="android:lStar"\/>/d' {} +   # API 31 attr, unknown to framework-res 29
      fi
      touch "$d"
    fi
    if [ ! -e "$stamp" ] || [ "$d" -nt "$stamp" ]; then
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -e "$j" ] && { unzip -q -o "$j" -d "$2" || [ $? -eq 1 ]; }  # 1 = warning (empty jar)
      done
      mkdir -p "$(dirname "$stamp")"; touch "$stamp"
    fi
  done
}
explode "$target/aar/main" "$target/classes"
explode "$target/aar/test" "$target/test-classes"
gen="$target/generated-sources/r"; rm -rf "$gen"; mkdir -p "$gen"
args=(-S src/main/res); pkgs=()
for d in "$target"/aar/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then   # library has resource symbols -> needs its own R class
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework" "${args[@]}" \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
# androidx.core reads ColorStateListItem_android_lStar, dropped above: let it read the app attr lStar instead
for r in $(grep -rl 'int ColorStateListItem_lStar' "$gen"); do
  grep -q 'ColorStateListItem_android_lStar' "$r" || sed -i -E \
    's#(public static( final)? int ColorStateListItem_lStar)( *= *[0-9]+;)#\1\3\n        public static\2 int ColorStateListItem_android_lStar\3#' "$r"
done

// Stand-in for HiPermission (not served by any registry): one permission to check; name and icon only label it in the library's own screen.
package me.weyye.hipermission;

public class PermissionItem {
    final String permission;

    public PermissionItem(String permission, String name, int iconRes) {
        this.permission = permission;
    }
}

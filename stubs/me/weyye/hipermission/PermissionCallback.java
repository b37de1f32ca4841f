// Stand-in for HiPermission (not served by any registry): the result callback of checkMutiPermission.
package me.weyye.hipermission;

public interface PermissionCallback {
    /** Not every permission was granted. */
    void onClose();

    /** Every permission is granted. */
    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}

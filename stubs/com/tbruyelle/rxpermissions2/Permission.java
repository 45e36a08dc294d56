// Stand-in for com.tbruyelle.rxpermissions2.Permission (RxPermissions, served by no registry): the
// outcome of a permission request.
package com.tbruyelle.rxpermissions2;

public class Permission {

    /** The permission name; for a combined result, all names joined by commas. */
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}

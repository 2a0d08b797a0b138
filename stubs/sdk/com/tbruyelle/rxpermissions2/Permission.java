// Stand-in for com.tbruyelle.rxpermissions2.Permission (RxPermissions library, not served by any registry):
// the outcome of one requested runtime permission.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}

/*
 * Holds one custom permission name as a string constant.
 */
package com.lanlanex.workerclient;

public final class Manifest {
    public static final class permission {
        public static final String workerclient = "getui.permission.GetuiService.com.lanlanex.workerclient";
    }
}

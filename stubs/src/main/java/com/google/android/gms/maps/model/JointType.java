/* Stand-in for com.google.android.gms:play-services-maps (refused by the registry here): how the
 * segments of a polyline join. */
package com.google.android.gms.maps.model;

public final class JointType {
    public static final int DEFAULT = 0;
    public static final int BEVEL = 1;
    public static final int ROUND = 2;

    private JointType() {
    }
}

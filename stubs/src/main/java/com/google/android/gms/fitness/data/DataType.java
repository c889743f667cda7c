// Stand-in for Google Fit's DataType: a named kind of fitness data with the scope that guards it.
package com.google.android.gms.fitness.data;

public final class DataType {
    private static final String SCOPE = "https://www.googleapis.com/auth/fitness.";

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "activity");
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", "location");
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", "activity");

    private final String name;
    private final String scopeGroup;

    private DataType(String name, String scopeGroup) {
        this.name = name;
        this.scopeGroup = scopeGroup;
    }

    public String getReadScope() {
        return SCOPE + scopeGroup + ".read";
    }

    public String getWriteScope() {
        return SCOPE + scopeGroup + ".write";
    }
}

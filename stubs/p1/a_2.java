// Stands for Material's R.styleable under its short name: z is the RadialViewGroup attributes.
package p1;

public final class a_2 {
    public static final int[] z = com.google.android.material.R.styleable.RadialViewGroup;

    private a_2() {
    }
}

/*
 * getDivisor maps a weight unit to the divisor to use: 1000 for "KG", 100 for "HG" and 1 for any
 * other unit. weightUnit must be non-null.
 */
package se.belvato.models;

public class WeightHelper {
    public static Float getDivisor(String weightUnit) {
        if (weightUnit.equals("KG")) {
            return 1000f;
        }
        else if (weightUnit.equals("HG")) {
            return 100f;
        }
        return 1f;
    }
}

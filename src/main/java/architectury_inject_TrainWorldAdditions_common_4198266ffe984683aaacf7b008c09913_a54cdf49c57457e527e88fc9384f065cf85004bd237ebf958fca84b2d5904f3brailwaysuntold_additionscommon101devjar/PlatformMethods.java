/*
 * Reports the current platform target as the fixed string "fabric", with no runtime check.
 */
package architectury_inject_TrainWorldAdditions_common_4198266ffe984683aaacf7b008c09913_a54cdf49c57457e527e88fc9384f065cf85004bd237ebf958fca84b2d5904f3brailwaysuntold_additionscommon101devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}

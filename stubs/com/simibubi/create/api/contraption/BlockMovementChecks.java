// Stand-in for Create's BlockMovementChecks: the movement-necessary checks asked when assembling.
package com.simibubi.create.api.contraption;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class BlockMovementChecks {
    private static final List<MovementNecessaryCheck> MOVEMENT_NECESSARY = new ArrayList<>();

    public static void registerMovementNecessaryCheck(MovementNecessaryCheck check) {
        MOVEMENT_NECESSARY.add(check);
    }

    /** First check not answering PASS decides; with none, any non-replaceable block moves. */
    public static boolean isMovementNecessary(class_2680 state, class_1937 world, class_2338 pos) {
        for (MovementNecessaryCheck check : MOVEMENT_NECESSARY) {
            CheckResult result = check.isMovementNecessary(state, world, pos);
            if (result != CheckResult.PASS)
                return result == CheckResult.SUCCESS;
        }
        // Create's own fallback looks at further block properties before deciding; this one checks
        // replaceability alone.
        return !state.method_45474();
    }

    public enum CheckResult { SUCCESS, FAIL, PASS }

    @FunctionalInterface
    public interface MovementNecessaryCheck {
        CheckResult isMovementNecessary(class_2680 state, class_1937 world, class_2338 pos);
    }
}

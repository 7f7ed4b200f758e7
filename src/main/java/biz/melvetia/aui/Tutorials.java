/*
 * Fixed catalogue of tutorial steps and the tutorials built from them, which TutorialActor reads
 * to build showcase views. Each Step holds resource ids for its target view and texts, plus
 * highlight shape settings. Each Tutorial lists its steps in display order.
 */
package biz.melvetia.aui;

import appdata.android.parent.R;

public class Tutorials {

    public enum Step {
        /**
         * The number of arguments picks the constructor: eight give a partial target, six the
         * image layout, five a fixed radius and three an auto radius. The radius is in dp and is
         * converted to pixels when shown.
         */
        HOME_ACTIVE_APP (R.id.ad_tabs, R.string.tutorial_home_active_tab_1, R.string.tutorial_continue_text, false, 64, true, 1, 2),
        HOME_ACTIVE_FINAL (R.id.aui_home_tutorial_tab_final, R.string.tutorial_home_active_tab_2, R.string.tutorial_home_active_tab_2_continue_text, false, 0, R.string.tutorial_home_active_tab_2_first_image_text),
        /**
         * Same tab strip as HOME_ACTIVE_APP, but part 2 of 2 instead of part 1.
         */
        HOME_OFFLINE_1 (R.id.ad_tabs, R.string.tutorial_home_offline_tab_1, R.string.tutorial_continue_text, false, 64, true, 2, 2),
        PROFILE_1 (R.id.aui_notification_icon, R.string.tutorial_profile_overview_1, R.string.tutorial_continue_text, false, 64),
        PROFILE_2 (R.id.aui_profile_qa_tutorial_handle, R.string.tutorial_profile_overview_2, R.string.tutorial_continue_text);

        public final int targetId;
        public final int textId;
        public final int dismissTextId;
        public final boolean autoRadius;
        public final int radius;
        public final boolean fixed;
        public final boolean partialPosition;
        public final int part;
        public final int amountParts;
        public final boolean showImageLayout;
        public final int imageLayoutFirstImageTextId;

        /**
         * Only this constructor sets partialPosition, part and amountParts from arguments; every
         * other one leaves them false and zero.
         */
        Step(int targetId, int textId, int dismissTextId, boolean autoRadius, int radius, boolean partialPosition, int part, int amountParts) {
            this.targetId = targetId;
            this.textId = textId;
            this.dismissTextId = dismissTextId;
            this.autoRadius = autoRadius;
            this.radius = radius;
            this.part = part;
            this.amountParts = amountParts;
            this.fixed = false;
            this.partialPosition = partialPosition;
            this.showImageLayout = false;
            this.imageLayoutFirstImageTextId = 0;
        }

        Step(int targetId, int textId, int dismissTextId, boolean autoRadius, int radius) {
            this.targetId = targetId;
            this.textId = textId;
            this.dismissTextId = dismissTextId;
            this.autoRadius = autoRadius;
            this.radius = radius;
            this.fixed = false;
            this.partialPosition = false;
            this.part = 0;
            this.amountParts = 0;
            this.showImageLayout = false;
            this.imageLayoutFirstImageTextId = 0;
        }

        /**
         * The only constructor that turns on showImageLayout; TutorialActor then shows installed
         * app icons with textId as header, falling back to plain text when none is installed.
         */
        Step(int targetId, int textId, int dismissTextId, boolean autoRadius, int radius, int imageLayoutFirstImageTextId) {
            this.targetId = targetId;
            this.textId = textId;
            this.dismissTextId = dismissTextId;
            this.autoRadius = autoRadius;
            this.radius = radius;
            this.fixed = false;
            this.partialPosition = false;
            this.part = 0;
            this.amountParts = 0;
            this.showImageLayout = true;
            this.imageLayoutFirstImageTextId = imageLayoutFirstImageTextId;
        }

        Step(int targetId, int textId, int dismissTextId) {
            this.targetId = targetId;
            this.textId = textId;
            this.dismissTextId = dismissTextId;
            this.autoRadius = true;
            this.radius = 0;
            this.fixed = false;
            this.partialPosition = false;
            this.part = 0;
            this.amountParts = 0;
            this.showImageLayout = false;
            this.imageLayoutFirstImageTextId = 0;
        }

        /**
         * No view id here: targetId -1 makes TutorialActor find the target by tag, and fixed
         * selects a FixedTarget.
         */
        Step(int textId, int dismissTextId, boolean fixed) {
            this.targetId = -1;
            this.textId = textId;
            this.dismissTextId = dismissTextId;
            this.autoRadius = true;
            this.radius = 0;
            this.fixed = fixed;
            this.partialPosition = false;
            this.part = 0;
            this.amountParts = 0;
            this.showImageLayout = false;
            this.imageLayoutFirstImageTextId = 0;
        }
    }

    /**
     * Each constant's name() also names the TutorialSequence built for it.
     */
    public enum Tutorial {
        HOME_ACTIVE(Step.HOME_ACTIVE_APP, Step.HOME_ACTIVE_FINAL),
        HOME_OFFLINE(Step.HOME_OFFLINE_1),
        PROFILE(Step.PROFILE_1, Step.PROFILE_2);

        public final Step[] steps;
        Tutorial(Step... steps) {
            // Steps are shown in the order given here.
            this.steps = steps;
        }
    }
}

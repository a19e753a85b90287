package com.solvevex.flowlayout_master;

public final class R {
    public static final class attr {
        public static final int auto_select_effect = 0x7f0101aa;
        public static final int gravity = 0x7f0101ac;
        public static final int max_select = 0x7f0101ab;
    }
    public static final class id {
        public static final int center = 0x7f100031;
        public static final int left = 0x7f100036;
        public static final int right = 0x7f100037;
    }
    public static final class string {
        public static final int app_name = 0x7f0a001f;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a TagFlowLayout.
         * @see #TagFlowLayout_auto_select_effect
         * @see #TagFlowLayout_max_select
         * @see #TagFlowLayout_gravity
         */
        public static final int[] TagFlowLayout = {
            0x7f0101aa, 0x7f0101ab, 0x7f0101ac
        };
        /**
         * Offset of the auto_select_effect attribute in the {@link #TagFlowLayout} array.
         */
        public static final int TagFlowLayout_auto_select_effect = 0;
        /**
         * Offset of the gravity attribute in the {@link #TagFlowLayout} array.
         */
        public static final int TagFlowLayout_gravity = 2;
        /**
         * Offset of the max_select attribute in the {@link #TagFlowLayout} array.
         */
        public static final int TagFlowLayout_max_select = 1;
    }
}

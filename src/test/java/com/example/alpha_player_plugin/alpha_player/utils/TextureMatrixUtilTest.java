package com.example.alpha_player_plugin.alpha_player.utils;

import static org.junit.Assert.assertArrayEquals;

import app.render.ScaleType;

import org.junit.Test;

public class TextureMatrixUtilTest {

    /** Fill keeps the quad whole and crops the texture: u runs over 0.5..1, v over 0..1. */
    private static float[] fill(float uLeft, float uRight, float vBottom, float vTop) {
        return new float[] {
                -1, -1, 0, uLeft, vBottom,
                1, -1, 0, uRight, vBottom,
                -1, 1, 0, uLeft, vTop,
                1, 1, 0, uRight, vTop};
    }

    /** Fit keeps the texture whole and shrinks the quad. */
    private static float[] fit(float left, float right, float bottom, float top) {
        return new float[] {
                left, bottom, 0, 0.5f, 0,
                right, bottom, 0, 1, 0,
                left, top, 0, 0.5f, 1,
                right, top, 0, 1, 1};
    }

    private static void check(float[] expected, ScaleType type, float viewWidth, float viewHeight) {
        // The video is square in every case.
        assertArrayEquals(type.name(), expected,
                TextureMatrixUtil.getScaleMatrix(type, viewWidth, viewHeight, 100, 100), 1e-6f);
    }

    @Test
    public void everyScaleType() {
        // A wide 200x100 view crops or leaves a quarter of the height at top and bottom.
        check(fill(0.5f, 1, 0.25f, 0.75f), ScaleType.ScaleAspectFill, 200, 100);
        check(fill(0.5f, 1, 0, 0.5f), ScaleType.BottomFill, 200, 100);
        check(fill(0.5f, 1, 0.5f, 1), ScaleType.TopFill, 200, 100);
        check(fit(-0.5f, 0.5f, -1, 1), ScaleType.ScaleAspectFitCenter, 200, 100);
        check(fit(-1, 0, -1, 1), ScaleType.LeftFit, 200, 100);
        check(fit(0, 1, -1, 1), ScaleType.RightFit, 200, 100);
        // A tall 100x200 view does the same across the width.
        check(fill(0.5f, 0.75f, 0, 1), ScaleType.LeftFill, 100, 200);
        check(fill(0.75f, 1, 0, 1), ScaleType.RightFill, 100, 200);
        check(fill(0.625f, 0.875f, 0, 1), ScaleType.ScaleAspectFill, 100, 200);
        check(fit(-1, 1, -0.5f, 0.5f), ScaleType.ScaleAspectFitCenter, 100, 200);
        check(fit(-1, 1, -1, 0), ScaleType.BottomFit, 100, 200);
        check(fit(-1, 1, 0, 1), ScaleType.TopFit, 100, 200);
    }
}

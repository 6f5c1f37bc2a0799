/*
 * Builds a 20-float vertex array that places video in a view for a given ScaleType: four vertices,
 * each of x, y, z, u, v. Fill modes keep the full quad and crop by moving texture coordinates. Fit
 * modes keep texture coordinates and shrink the quad's position coordinates. Horizontal texture
 * coordinates run only from 0.5 to 1, so the right half of each frame is sampled.
 */
package com.example.alpha_player_plugin.alpha_player.utils;

import app.render.ScaleType;

public class TextureMatrixUtil {

    /**
     * 获得填充和拟合的矩阵
     */
    public static float[] getScaleMatrix(ScaleType scaleType, float viewWidth, float viewHeight,
                                         float videoWidth, float videoHeight) {

        float[] matrix;

        // 计算宽高比，得出其缩放比例
        float videoRatio = videoWidth / videoHeight;
        float viewRatio = viewWidth / viewHeight;

        // 居中差异比例
        float xScaleRatio = 0;
        float yScaleRatio = 0;

        // Finds how much must be cropped on each side to fill. For example, a 2000x1000 view
        // (ratio 2) over a square video (ratio 1) gives a scaled height of 2000 and scaledRatio
        // 0.5, so yScaleRatio is 0.25. That trims a quarter from the top and from the bottom, and
        // only one of the two ratios is ever nonzero.
        if (viewRatio > videoRatio) {
            float scaledVideoHeight = viewWidth / videoRatio;
            float scaledRatio = viewHeight / scaledVideoHeight;
            yScaleRatio = (1 - scaledRatio) / 2;
        } else {
            float scaledVideoWidth = viewHeight * videoRatio;
            float scaledRatio = viewWidth / scaledVideoWidth;
            xScaleRatio = (1 - scaledRatio) / 2;
        }

        switch (scaleType) {
            // 填充宽高（修改纹理坐标）
            case BottomFill:
                // Passes the whole vertical excess, 2*yScaleRatio, as the top margin and zero as
                // the bottom, so all cropping comes off one edge.
                matrix = buildFillMatrix(xScaleRatio, 2 * yScaleRatio, xScaleRatio, 0);
                break;
            case TopFill:
                matrix = buildFillMatrix(xScaleRatio, 0, xScaleRatio, 2 * yScaleRatio);
                break;
            case LeftFill:
                matrix = buildFillMatrix(0, yScaleRatio, 2 * xScaleRatio, yScaleRatio);
                break;
            case RightFill:
                matrix = buildFillMatrix(2 * xScaleRatio, yScaleRatio, 0, yScaleRatio);
                break;
            case ScaleAspectFill:
                matrix = buildFillMatrix(xScaleRatio, yScaleRatio, xScaleRatio, yScaleRatio);
                break;

            // 拟合宽高（修改坐标）
            case BottomFit: {
                // Margin for a vertical fit, already doubled so it lies on one edge. A 1000x2000
                // view (ratio 0.5) with a square video gives 1 - 0.5 = 0.5, so the quad spans y
                // from -1 to 0. When viewRatio exceeds videoRatio, the value is negative and the
                // quad reaches past the view.
                yScaleRatio = ((1 - viewWidth / videoRatio / viewHeight) / 2) * 2;
                matrix = buildFitMatrix(0,yScaleRatio,0,0);
                break;
            }
            case LeftFit: {
                xScaleRatio = ((1 - viewHeight * videoRatio / viewWidth) / 2) * 2;
                matrix = buildFitMatrix(0,0,xScaleRatio,0);
                break;
            }
            case TopFit: {
                yScaleRatio = ((1 - viewWidth / videoRatio / viewHeight) / 2) * 2;
                matrix = buildFitMatrix(0,0,0,yScaleRatio);
                break;
            }
            case RightFit: {
                xScaleRatio = ((1 - viewHeight * videoRatio / viewWidth) / 2) * 2;
                matrix = buildFitMatrix(xScaleRatio,0,0,0);
                break;
            }

            case ScaleAspectFitCenter:  // center处理
            {
                // Shrinks only the axis that has spare room and splits it evenly. A 2000x1000 view
                // with a square video gives xScaleRatio 0.25, so x spans -0.5 to 0.5.
                if (viewRatio > videoRatio) {
                    xScaleRatio = ((1 - viewHeight * videoRatio / viewWidth) / 2);
                    yScaleRatio = 0;
                } else {
                    xScaleRatio = 0;
                    yScaleRatio = ((1 - viewWidth / videoRatio / viewHeight) / 2);
                }
                // 校正内容比例
                matrix = buildFitMatrix(xScaleRatio, yScaleRatio, xScaleRatio, yScaleRatio);
            }
            break;

            default:
                // Without a matching case, the quad covers the full view with the full texture
                // range.
                matrix = buildFillMatrix(0, 0, 0, 0);
        }

        return matrix;
    }

    /**
     * 填充矩阵
     */
    private static float[] buildFillMatrix(float left, float top, float right, float bottom) {

        // Vertices are bottom-left, bottom-right, top-left, top-right. Left and right margins are
        // halved because the sampled width is only 0.5 of texture space. With left = right = 0.25,
        // u spans 0.625 to 0.875.
        return new float[]{
                -1, -1, 0, 0.5f + left / 2, bottom,
                1, -1, 0, 1 - right / 2, bottom,
                -1, 1, 0, 0.5f + left / 2, 1.0f - top,
                1, 1, 0, 1 - right / 2, 1.0f - top
        };

    }

    /**
     * 建立一个拟合(fit)的矩阵
     */
    private static float[] buildFitMatrix(float left, float top, float right, float bottom) {

        // Margins are doubled because clip space spans two units, from -1 to 1, while texture
        // coordinates stay at 0.5..1 by 0..1.
        return new float[]{
                -1 + left * 2, -1 + bottom * 2, 0, 0.5f, 0,
                1 - right * 2, -1 + bottom * 2, 0, 1, 0,
                -1 + left * 2, 1 - top * 2, 0, 0.5f, 1.0f,
                1 - right * 2, 1 - top * 2, 0, 1, 1.0f
        };
    }
}

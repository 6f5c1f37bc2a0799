package app.render;

/**
 * How a video is laid into its view: Fill types crop the texture, Fit types shrink the quad.
 */
public enum ScaleType {
    ScaleAspectFill,
    ScaleAspectFitCenter,
    TopFill,
    BottomFill,
    LeftFill,
    RightFill,
    TopFit,
    BottomFit,
    LeftFit,
    RightFit
}

package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type or member that a shrinker must keep under its own name.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Keep {}

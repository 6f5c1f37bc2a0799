/*
 * Documented runtime annotation tagged with QualifierAnnotation and carrying an optional string
 * value.
 */
package metadata;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@QualifierAnnotation
public @interface NamedAnnotation {

	String value() default "";

}

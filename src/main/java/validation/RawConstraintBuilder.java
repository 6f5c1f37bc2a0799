/*
 * Untyped builder: providerResolver returns the builder type, and build yields a wildcard
 * Configuration.
 */
package validation;

import javax.validation.Configuration;
import javax.validation.ValidationProviderResolver;

public interface RawConstraintBuilder {

	RawConstraintBuilder providerResolver(ValidationProviderResolver resolver);

	Configuration<?> build();

}

package validation;

import javax.validation.Configuration;
import javax.validation.ValidationProviderResolver;

/**
 * Builder that yields a self-typed {@link Configuration}.
 *
 * @param <T> the configuration type produced
 */
public interface ConstraintBuilder<T extends Configuration<T>> {

	ConstraintBuilder<T> providerResolver(ValidationProviderResolver resolver);

	/**
	 * Returns T itself, so the concrete configuration type needs no cast.
	 */
	T build();

}

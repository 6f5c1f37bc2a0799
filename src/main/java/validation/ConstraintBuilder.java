package validation;

import javax.validation.Configuration;
import javax.validation.oo0o0Oo_2;

/**
 * Builder that yields a self-typed {@link Configuration}.
 *
 * @param <T> the configuration type produced
 */
public interface ConstraintBuilder<T extends Configuration<T>> {

	ConstraintBuilder<T> withGroup(oo0o0Oo_2 group);

	/**
	 * Returns T itself, so the concrete configuration type needs no cast.
	 */
	T build();

}

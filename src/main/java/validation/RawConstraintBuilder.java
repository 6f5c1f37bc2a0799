package validation;

import javax.validation.Configuration;
import javax.validation.oo0o0Oo_2;

/**
 * Untyped counterpart: build gives a wildcard Configuration that callers must cast.
 */
public interface RawConstraintBuilder {

	RawConstraintBuilder withGroup(oo0o0Oo_2 group);

	Configuration<?> build();

}

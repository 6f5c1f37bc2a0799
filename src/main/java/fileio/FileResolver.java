package fileio;

import java.io.File;

import annotations.NonNull2;

public interface FileResolver {

	/**
	 * Neither method takes null, and resolve promises a non-null result.
	 */
	@NonNull2
	File resolve(@NonNull2 File file);

	boolean exists(@NonNull2 File file);

}

/*
 * Contract mapping a file to a non-null resolved file and testing existence.
 */
package fileio;

import java.io.File;

import androidx.annotation.NonNull;

public interface FileResolver {

	@NonNull
	File resolve(@NonNull File file);

	boolean exists(@NonNull File file);

}

/*
 * Supplies a list of DataItem entries.
 */
package io.openinstall.sdk;

import java.util.List;

public interface TaskSource {
    List<DataItem> getTasks();
}

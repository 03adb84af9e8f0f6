// Stand-in for the host platform.
package kd.bos.entity.plugin;

import java.util.ArrayList;
import java.util.List;

public class ImportLogger {

    public final List<String> lines = new ArrayList<>();

    public ImportLogger log(Integer rowIndex, String message) {
        lines.add("row " + rowIndex + ": " + message);
        return this;
    }

    public ImportLogger fail() {
        lines.add(lines.remove(lines.size() - 1) + " (failed)");
        return this;
    }
}

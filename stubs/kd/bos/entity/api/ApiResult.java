// Stand-in for the host platform.
package kd.bos.entity.api;

public class ApiResult {

    private final boolean success;

    public ApiResult(boolean success) { this.success = success; }

    public boolean getSuccess() { return success; }
}

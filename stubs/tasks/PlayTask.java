// Stand-in for the in-app review service's task: it is complete when made, so a listener runs
// as soon as it is added.
package tasks;

import java.util.function.Consumer;

public class PlayTask {
    private final boolean successful;
    private final Object result;

    public PlayTask(boolean successful, Object result) {
        this.successful = successful;
        this.result = result;
    }

    public PlayTask addOnCompleteListener(Consumer<PlayTask> listener) {
        listener.accept(this);
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Object getResult() {
        return result;
    }
}

/*
 * Exposes one shared static instance holding a public, mutable list of listeners, each receiving
 * an event name and an untyped payload.
 */
package app.event;

import java.util.ArrayList;
import java.util.List;

public class EventBus {

  public List<Listener> listeners = new ArrayList<>();

  public static final EventBus instance = new EventBus();

  public interface Listener {
    void onEvent(String event, Object data);
  }
}

package app.event;

/**
 * 公告变化：posted when the notices may have changed, so that the home page asks for them again.
 */
public class NoticeEvent {

    public NoticeEvent() {
    }
}

/*
 * Generic bus message made of an int code and optional data; the one-argument constructor leaves
 * the data null.
 */
package com.slh.library.event;

public class EventCenter <T>{


//    任何事件码 + event 设置
    private int eventCode =-1;
    private T data;

    /**
     * Both constructors overwrite the -1 default, so getEventCode returns exactly the code that
     * was passed.
     */
    public EventCenter(int eventCode,T data) {
        this.data = data;
        this.eventCode = eventCode;
    }

    public EventCenter(int eventCode) {
        this(eventCode,null);
    }
    public int getEventCode() {
        return eventCode;
    }

    public T getEventData() {
        return data;
    }
}

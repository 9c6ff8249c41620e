package com.sap.sxe.loader.download;

import java.util.EventObject;

/**
 * abstract class for all the events generated during a Download.
*/
abstract public class DownloadStatusEvent extends EventObject {
    
    private String m_message;
    private String m_broadcaster;
    private String m_date;
    
    /**
     * constructor of the DownloadStatusEvent. The date is set to the current date.
     * @param message text of the status event
     * @param broadcaster appender of the status event
     */
    public DownloadStatusEvent(String message, String broadcaster) {
        super(broadcaster);
        m_message = message;
        m_broadcaster = broadcaster;
        // The date is formatted right away with the current MyLocale locale, so a later change of
        // language does not alter it.
        m_date = MyLocale.getDate();
    }

    /**
     * constructor of the DownloadStatusEvent. To be used by a Message, which has already saved a date to be refered to.
     * @param message text of the status event
     * @param broadcaster appender of the status event
     * @param date date of the generation of the message.
     */
    public DownloadStatusEvent(String message, String broadcaster, String date) {
        super(broadcaster);
        m_message = message;
        m_broadcaster = broadcaster;
        m_date = date;
    }
    
    public String getDate() {
        return m_date;
    }

    public String getBroadcaster() {
        return m_broadcaster;
    }

    public String getMessage() {
        // A null message is returned as an empty string and never as null.
        if (m_message != null)
            return m_message;
        return "";
    }

}

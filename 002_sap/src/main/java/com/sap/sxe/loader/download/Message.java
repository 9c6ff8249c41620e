/*
 * Stores an event's class name, date, broadcaster and text as plain strings, and rebuilds a
 * DownloadStatusEvent from them by reflection. getEvent loads the named class, takes its public
 * three-String constructor and passes message, broadcaster and date in that order. This matches
 * the parameter order of DownloadStatusEvent's date-taking constructor.
 */
package com.sap.sxe.loader.download;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.log.ExceptionLog;

import java.lang.reflect.Constructor;

/**
 * holds the data of a DownloadStatusEvent and can recreate the event from it.
*/
public class Message {
    private static LocalizableCategory _category = LocalizableCategory.getCategory("/Dataloader");
    private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(Message.class);
        
    /**
     * This must be a fully qualified class name, because getEvent loads it with Class.forName.
     */
    private String classe;
    private String date;
    private String broadcaster;
    private String message;
    
    public Message(String classe, String date, String broadcaster, String message) {
        this.classe = classe;
        this.date = date;
        this.broadcaster = broadcaster;
        this.message = message;
    }

    public String getClasse() {
        return classe;
    }

    public String getDate() {
        return date;
    }

    public String getBroadcaster() {
        return broadcaster;
    }

    public String getMessage() {
        return message;
    }

    public DownloadStatusEvent getEvent() {
        DownloadStatusEvent event = null;
        Class[] argsClass = {String.class,String.class,String.class};
        Object[] args = {message,broadcaster,date};
        
        try {
            // getConstructor finds only a public constructor taking exactly three Strings. A class
            // without one ends in NoSuchMethodException.
            Constructor argsConstructor = Class.forName(classe).getConstructor(argsClass);
            event = (DownloadStatusEvent)argsConstructor.newInstance(args);
        } catch (ClassNotFoundException e) {
           _category.logT(500, _location, e.toString());
        } catch (NoSuchMethodException e) {
            _category.logT(500, _location, e.toString());
        } catch (Exception e) {
            // Other failures, such as a constructor that throws or a class that is not a
            // DownloadStatusEvent, go to ExceptionLog and also leave the result null.
            ExceptionLog.getInstance().exception(_category, 500, e);
        }
        return event;
    }

    @Override
    public String toString() {
        return "Message [classe=" + classe + ", date=" + date + ", broadcaster=" + broadcaster + ", message=" + message + "]";
    }
    
    /**
     * Rebuilds one event from sample strings and discards the result, so a failure shows only in
     * the log.
     */
    public static void main(String[] args) {
        Message mes = new Message("com.sap.sxe.loader.controller.events.ReadyToProcessStatusEvent", "date", "broadcaster", "message");
        mes.getEvent();
    }
}

/*
 * Plain holder for one mail message with unchecked getters and setters.
 * SendMail.sendDataLoaderMail fills sender, recipient, subject, body and the exception being
 * reported. Every field starts as null, and signature is never set there.
 */
package com.sap.sxe.util.mail;

/**
 * Model for mails
 */
public class Mail {

  private String sender;
  private String recipient;
  private String subject;
  private String body;
  private Throwable exception;
  private String signature;

  public String getSender() { return sender;}

  public void setSender(String newSender) { sender = newSender;}

  public void setRecipient(String newRecipient) {recipient = newRecipient;}

  public String getRecipient() { return recipient;}

  public void setSubject(String newSubject) { subject = newSubject;}

  public String getSubject() { return subject;}

  public void setBody(String newBody) { body = newBody;}

  public String getBody() { return body;}

  public void setException(Throwable newException) { exception= newException;}

  public Throwable getException() { return exception;}

  public void setSignature(String newSignature) { signature = newSignature;}

  public String getSignature() { return signature;}
}

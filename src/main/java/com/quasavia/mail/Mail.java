package com.quasavia.mail;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * A plain text mail sent by SMTP with the sender's login. The server is the setting
 * mail.smtp.host / mail.smtp.port (system properties), by default localhost:3025.
 */
public class Mail {
    private final String mUser;
    private final String mPassword;
    private String[] mTo;
    private String mFrom;
    private String mSubject;
    private String mBody;

    public Mail(String user, String password) {
        mUser = user;
        mPassword = password;
    }

    public void setTo(String[] to) {
        mTo = to;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public void setBody(String body) {
        mBody = body;
    }

    /** True once the server has taken the mail; a failure throws. */
    public boolean send() throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "localhost"));
        props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "3025"));
        props.put("mail.smtp.auth", "true");
        MimeMessage message = new MimeMessage(Session.getInstance(props));
        message.setFrom(new InternetAddress(mFrom));
        for (String to : mTo)
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
        message.setSubject(mSubject);
        message.setText(mBody);
        Transport.send(message, mUser, mPassword);
        return true;
    }
}

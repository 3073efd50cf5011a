/*
 * Wraps a list of text messages under the JSON key textMessages; the constructor stores the given
 * list by reference through the setter, and null is accepted.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextMessageList {
    @SerializedName("textMessages")
    private List<TextMessage> textMessages;

    public List<TextMessage> getTextMessages() {

        return textMessages;
    }

    public void setTextMessages(List<TextMessage> textMessages) {

        this.textMessages = textMessages;
    }

    public TextMessageList(List<TextMessage> textMessages) {

        setTextMessages(textMessages);
    }

}

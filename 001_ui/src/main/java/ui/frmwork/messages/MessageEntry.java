package ui.frmwork.messages;

public class MessageEntry {
}

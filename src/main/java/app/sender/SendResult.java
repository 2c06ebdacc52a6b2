package app.sender;

/**
 * What a LogSender hands back for one sent log.
 */
public class SendResult {
}

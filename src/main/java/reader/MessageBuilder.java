/*
 * Chains appends onto one StringBuilder seeded with the start text. Each append adds the value's
 * string form, so null gives "null", and returns the same builder.
 */
package reader;

/**
 * 字符串拼接工具：MessageBuilder.of("a").append(1).toString()
 */
public final class MessageBuilder {

	private final StringBuilder sb;

	private MessageBuilder(String start) {
		sb = new StringBuilder(start);
	}

	public static MessageBuilder of(String start) {
		return new MessageBuilder(start);
	}

	public MessageBuilder append(Object value) {
		sb.append(value);
		return this;
	}

	public MessageBuilder append(char value) {
		sb.append(value);
		return this;
	}

	@Override
	public String toString() {
		return sb.toString();
	}
}

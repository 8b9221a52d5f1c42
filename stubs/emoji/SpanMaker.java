// Stand-in for an obfuscated internal of androidx.emoji2: makes the span for an emoji.
package emoji;

public class SpanMaker {
}

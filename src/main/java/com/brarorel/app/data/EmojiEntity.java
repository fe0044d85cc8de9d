/*
 * Emoji entry pairing a name with an int code point.
 */
package com.brarorel.app.data;

/**
 *emoji表情实体
 */
public class EmojiEntity {

    private String name;

    private int unicode;

    public String getName() {
        return name;
    }

    /**
     * Character.toChars turns the code point into one or two chars; for example, 0x1F600 lies
     * above 0xFFFF and gives a two-char surrogate pair. An invalid code point throws.
     */
    public String getUnicode() {
        return String.valueOf(Character.toChars(unicode));
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnicode(int unicode) {
        this.unicode = unicode;
    }

    @Override
    public String toString() {
        return "EmojiEntity{" +
                "name='" + name + '\'' +
                ", unicode=" + unicode +
                '}';
    }
}

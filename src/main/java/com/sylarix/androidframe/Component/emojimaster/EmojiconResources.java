/*
 * Provides the emoji lookup tables of an EmojiconDataSource as one shared instance, whose tables
 * are filled once when the class creates that instance. The constructor fills three tables:
 * skin-tone modifier code points, emoji code points mapped to drawable resource ids, and
 * private-use code points mapped onto the same drawables. The getters hand out the field
 * references themselves, so any change a caller makes is seen by every other user of the instance.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.util.SparseIntArray;

import com.sylarix.androidframe.R;

import java.util.HashMap;
import java.util.Map;

public class EmojiconResources implements EmojiconDataSource {

    /**
     * Created eagerly when the class is initialised, so getInstance needs no locking and always
     * returns this one object.
     */
    private static final EmojiconResources instance = new EmojiconResources();

    /**
     * Keys are Unicode code points and values are drawable resource ids; the constructor argument
     * is only an initial capacity, and the table grows if more entries are put.
     */
    private SparseIntArray emojiDrawables = new SparseIntArray(1029);
    private SparseIntArray symbolDrawables = new SparseIntArray(471);
    private SparseIntArray skinToneModifiers = new SparseIntArray(5);
    private Map<String, Integer> textAliases = new HashMap<>();

    public static EmojiconResources getInstance(){
        return instance;
    }

    @Override
    public int getEmojiResource(int codePoint) {
        return 0;
    }

    @Override
    public SparseIntArray getEmojiDrawables() {
        return emojiDrawables;
    }

    @Override
    public SparseIntArray getSymbolDrawables() {
        return symbolDrawables;
    }

    @Override
    public SparseIntArray getSkinToneModifiers() {
        return skinToneModifiers;
    }

    @Override
    public Map<String, Integer> getTextAliases() {
        return textAliases;
    }

    private EmojiconResources(){
        initTables();
    }

    private void initTables(){
        initSkinTones();
        initEmojiDrawables();
        initSymbolDrawables();
    }

    private void initSkinTones(){
        // These are the five Unicode skin-tone modifiers, U+1F3FB to U+1F3FF; the value 1 only
        // marks a code point as present.
        skinToneModifiers.put( 0x1F3FB, 1 );
        skinToneModifiers.put( 0x1F3FC, 1 );
        skinToneModifiers.put( 0x1F3FD, 1 );
        skinToneModifiers.put( 0x1F3FE, 1 );
        skinToneModifiers.put( 0x1F3FF, 1 );
    }

    private void initEmojiDrawables(){
        // Each code point maps to the drawable named after its own hex value, for example 0x1F600
        // to emoji_1f600.
        emojiDrawables.put(0x1F600, R.drawable.emoji_1f600);
        emojiDrawables.put(0x1F60A, R.drawable.emoji_1f60a);
        emojiDrawables.put(0x1F609, R.drawable.emoji_1f609);
        emojiDrawables.put(0x1F60D, R.drawable.emoji_1f60d);
        emojiDrawables.put(0x1F618, R.drawable.emoji_1f618);
        emojiDrawables.put(0x1F617, R.drawable.emoji_1f617);
        emojiDrawables.put(0x1F61C, R.drawable.emoji_1f61c);
        emojiDrawables.put(0x1F61D, R.drawable.emoji_1f61d);
        emojiDrawables.put(0x1F633, R.drawable.emoji_1f633);
        emojiDrawables.put(0x1F60C, R.drawable.emoji_1f60c);
        emojiDrawables.put(0x1F612, R.drawable.emoji_1f612);
        emojiDrawables.put(0x1F61E, R.drawable.emoji_1f61e);
        emojiDrawables.put(0x1F602, R.drawable.emoji_1f602);
        emojiDrawables.put(0x1F62D, R.drawable.emoji_1f62d);
        emojiDrawables.put(0x1F630, R.drawable.emoji_1f630);
        emojiDrawables.put(0x1F613, R.drawable.emoji_1f613);
        emojiDrawables.put(0x1F631, R.drawable.emoji_1f631);
        emojiDrawables.put(0x1F62C, R.drawable.emoji_1f62c);
        emojiDrawables.put(0x1F60F, R.drawable.emoji_1f60f);
    }

    private void initSymbolDrawables(){
        // These keys lie in the Unicode private use area starting at U+E000 and reuse drawables
        // from the emoji table, so 0xe056 and 0x1F60A both resolve to emoji_1f60a.
        symbolDrawables.put(0xe056, R.drawable.emoji_1f60a);//:blush:
        symbolDrawables.put(0xe058, R.drawable.emoji_1f61e);//:disappointed:
        symbolDrawables.put(0xe105, R.drawable.emoji_1f61c);//:stuck_out_tongue_winking_eye:
        symbolDrawables.put(0xe106, R.drawable.emoji_1f60d);//:heart_eyes:
        symbolDrawables.put(0xe107, R.drawable.emoji_1f631);//:scream:
        symbolDrawables.put(0xe108, R.drawable.emoji_1f613);//:sweat:
        symbolDrawables.put(0xe402, R.drawable.emoji_1f60f);//:smirk:
        symbolDrawables.put(0xe405, R.drawable.emoji_1f609);//:wink:
        symbolDrawables.put(0xe40d, R.drawable.emoji_1f633);//:flushed:
        symbolDrawables.put(0xe40e, R.drawable.emoji_1f612);//:unamused:
        symbolDrawables.put(0xe40f, R.drawable.emoji_1f630);//:cold_sweat:
        symbolDrawables.put(0xe411, R.drawable.emoji_1f62d);//:sob:
        symbolDrawables.put(0xe412, R.drawable.emoji_1f602);//:joy:
        symbolDrawables.put(0xe418, R.drawable.emoji_1f618);//:kissing_heart:

    }
}

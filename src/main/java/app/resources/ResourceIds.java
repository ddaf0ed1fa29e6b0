/*
 * Exposes two kinds of public static final data and no behaviour: int fields whose values are used
 * as positions, and int arrays whose elements those positions pick out. Nothing in the code ties a
 * position field to a particular array, so a position is only meaningful with the array its caller
 * pairs it with, and it is only in range when it is below that array's length. Every array is one
 * shared instance, created once when the class is initialised, that all readers see.
 */
package app.resources;

// Styleable attribute id arrays and the attribute indices used with them.
public final class ResourceIds {
    /**
     * Each of these fields is a constant variable because it is a static final int set from a
     * literal, so javac copies its value into every class that reads it. Changing a value here
     * therefore has no effect on callers until they are recompiled too. Two fields holding the
     * same number are interchangeable as array positions, whatever their names.
     */
    public static final int idA = 12;
    public static final int idA0 = 3;
    public static final int idA1 = 10;
    public static final int idA2 = 2;
    public static final int idA3 = 22;
    /**
     * At 51, this position is in range only for attrsA4, which has 65 elements. The next-largest
     * array, attrsG, has 42 elements, so its highest position is 41. The same holds for every
     * field here whose value is 42 or more, up to 64 on idL5.
     */
    public static final int idA5 = 51;
    public static final int idB = 13;
    public static final int idB0 = 4;
    public static final int idB1 = 11;
    public static final int idB2 = 3;
    public static final int idB3 = 23;
    public static final int idB4 = 0;
    public static final int idB5 = 52;
    /**
     * The value 14 is shared with idV, and idA with idT (both 12). The run idA to idF holds 12
     * through 17 and the run idT to idY holds the same six numbers, so each of those values
     * belongs to two fields.
     */
    public static final int idC = 14;
    public static final int idC0 = 5;
    public static final int idC1 = 12;
    public static final int idC2 = 4;
    public static final int idC3 = 24;
    public static final int idC4 = 1;
    public static final int idC5 = 53;
    public static final int idD = 15;
    public static final int idD0 = 6;
    /**
     * Same value as idD and idW. A search for uses of the number 15 alone cannot tell which of
     * these fields a caller meant.
     */
    public static final int idD1 = 15;
    public static final int idD2 = 5;
    public static final int idD3 = 25;
    public static final int idD4 = 2;
    public static final int idD5 = 54;
    public static final int idE = 16;
    public static final int idE1 = 16;
    public static final int idE2 = 6;
    public static final int idE3 = 26;
    public static final int idE4 = 3;
    /**
     * The values step from 54 on idD5 to 57 here. No field in the class holds 55 or 56.
     */
    public static final int idE5 = 57;
    public static final int idF = 17;
    /**
     * A value of 0 selects the first element, which exists in every array in this class since none
     * is empty. For the single-element arrays attrsF1, attrsO1, attrsK3, attrsM3, attrsO3 and
     * attrsLowY4, 0 is the only position in range.
     */
    public static final int idF0 = 0;
    public static final int idF2 = 7;
    public static final int idF3 = 29;
    public static final int idF4 = 4;
    public static final int idF5 = 58;
    public static final int idG0 = 1;
    public static final int idG1 = 0;
    public static final int idG2 = 8;
    public static final int idG3 = 30;
    public static final int idG4 = 5;
    public static final int idG5 = 59;
    /**
     * The plain-letter run starts over here. idH is 0 and each following letter adds one, up to 18
     * on idZ.
     */
    public static final int idH = 0;
    public static final int idH2 = 9;
    public static final int idH3 = 31;
    public static final int idH4 = 6;
    public static final int idH5 = 60;
    public static final int idI = 1;
    public static final int idI0 = 0;
    public static final int idI1 = 0;
    public static final int idI3 = 32;
    public static final int idI4 = 7;
    public static final int idI5 = 61;
    public static final int idJ = 2;
    public static final int idJ0 = 1;
    public static final int idJ1 = 1;
    public static final int idJ2 = 0;
    public static final int idJ3 = 33;
    public static final int idJ4 = 8;
    public static final int idJ5 = 62;
    public static final int idK = 3;
    public static final int idK0 = 2;
    public static final int idK2 = 1;
    public static final int idK4 = 9;
    public static final int idK5 = 63;
    public static final int idL = 4;
    public static final int idL1 = 0;
    public static final int idL3 = 0;
    public static final int idL4 = 10;
    public static final int idL5 = 64;
    public static final int idM = 5;
    public static final int idM0 = 0;
    public static final int idM1 = 1;
    public static final int idM2 = 0;
    public static final int idM4 = 11;
    public static final int idN = 6;
    public static final int idN0 = 1;
    public static final int idN1 = 2;
    public static final int idN2 = 1;
    public static final int idN3 = 0;
    public static final int idN4 = 12;
    /**
     * The values ending in 5 from idLowA5 to idL5 cover 25 to 64. idN5, idO5 and idP5 instead hold
     * 0, 1 and 2, which are in range for every array of at least three elements.
     */
    public static final int idN5 = 0;
    public static final int idO = 7;
    public static final int idO0 = 2;
    public static final int idO4 = 13;
    public static final int idO5 = 1;
    public static final int idP = 8;
    public static final int idP0 = 3;
    public static final int idP1 = 0;
    public static final int idP2 = 0;
    public static final int idP3 = 0;
    public static final int idP4 = 14;
    public static final int idP5 = 2;
    public static final int idQ = 9;
    public static final int idQ0 = 4;
    public static final int idQ2 = 1;
    public static final int idQ4 = 15;
    public static final int idR = 10;
    public static final int idR0 = 5;
    public static final int idR1 = 0;
    public static final int idR3 = 0;
    public static final int idR4 = 16;
    public static final int idS = 11;
    public static final int idS0 = 6;
    public static final int idS1 = 1;
    public static final int idS2 = 0;
    public static final int idS3 = 1;
    public static final int idS4 = 17;
    public static final int idT = 12;
    public static final int idT0 = 7;
    public static final int idT1 = 2;
    public static final int idT2 = 1;
    public static final int idT3 = 2;
    public static final int idT4 = 18;
    public static final int idU = 13;
    public static final int idU0 = 8;
    public static final int idU1 = 3;
    public static final int idU2 = 2;
    public static final int idU3 = 3;
    public static final int idU4 = 19;
    public static final int idV = 14;
    public static final int idV0 = 9;
    public static final int idV1 = 4;
    public static final int idV3 = 4;
    public static final int idV4 = 20;
    public static final int idW = 15;
    public static final int idW0 = 10;
    public static final int idW1 = 5;
    public static final int idW2 = 0;
    public static final int idW3 = 5;
    public static final int idW4 = 21;
    public static final int idX = 16;
    public static final int idX0 = 11;
    public static final int idX1 = 6;
    public static final int idX2 = 1;
    public static final int idX3 = 6;
    public static final int idX4 = 22;
    public static final int idY = 17;
    public static final int idY0 = 12;
    public static final int idY1 = 7;
    public static final int idY2 = 2;
    public static final int idY3 = 7;
    public static final int idY4 = 23;
    public static final int idZ = 18;
    public static final int idZ0 = 13;
    public static final int idZ1 = 8;
    public static final int idZ3 = 8;
    public static final int idZ4 = 24;
    /**
     * idLowA0 at 19 carries on from idZ at 18. A value of 19 is out of range for every array
     * shorter than 20 elements, such as attrsN (19) and attrsLowP1 (17).
     */
    public static final int idLowA0 = 19;
    public static final int idLowA1 = 14;
    public static final int idLowA2 = 9;
    public static final int idLowA3 = 0;
    public static final int idLowA4 = 9;
    public static final int idLowA5 = 25;
    public static final int idLowB = 0;
    public static final int idLowB0 = 20;
    public static final int idLowB1 = 15;
    public static final int idLowB2 = 10;
    public static final int idLowB3 = 1;
    public static final int idLowB5 = 26;
    public static final int idLowC = 1;
    public static final int idLowC0 = 21;
    public static final int idLowC1 = 16;
    public static final int idLowC2 = 11;
    public static final int idLowC3 = 2;
    public static final int idLowC4 = 0;
    public static final int idLowC5 = 27;
    public static final int idLowD = 2;
    public static final int idLowD0 = 22;
    public static final int idLowD1 = 17;
    public static final int idLowD2 = 12;
    public static final int idLowD4 = 1;
    public static final int idLowD5 = 28;
    public static final int idLowE = 3;
    public static final int idLowE0 = 23;
    public static final int idLowE1 = 18;
    public static final int idLowE2 = 13;
    public static final int idLowE3 = 0;
    public static final int idLowE4 = 2;
    public static final int idLowE5 = 29;
    public static final int idLowF = 4;
    public static final int idLowF0 = 24;
    public static final int idLowF1 = 19;
    public static final int idLowF2 = 14;
    public static final int idLowF3 = 1;
    public static final int idLowF4 = 3;
    public static final int idLowF5 = 30;
    public static final int idLowG = 5;
    public static final int idLowG0 = 25;
    public static final int idLowG1 = 20;
    public static final int idLowG2 = 15;
    public static final int idLowG3 = 2;
    public static final int idLowG4 = 4;
    public static final int idLowG5 = 31;
    public static final int idLowH = 6;
    public static final int idLowH0 = 26;
    public static final int idLowH1 = 21;
    public static final int idLowH2 = 16;
    public static final int idLowH3 = 3;
    public static final int idLowH4 = 5;
    public static final int idLowH5 = 32;
    public static final int idLowI = 7;
    public static final int idLowI0 = 27;
    public static final int idLowI1 = 22;
    public static final int idLowI2 = 19;
    public static final int idLowI3 = 4;
    public static final int idLowI4 = 6;
    public static final int idLowI5 = 33;
    public static final int idLowJ0 = 28;
    public static final int idLowJ2 = 20;
    public static final int idLowJ3 = 5;
    public static final int idLowJ4 = 7;
    public static final int idLowJ5 = 34;
    public static final int idLowK = 0;
    public static final int idLowK0 = 29;
    public static final int idLowK1 = 0;
    public static final int idLowK3 = 6;
    public static final int idLowK5 = 35;
    public static final int idLowL = 1;
    public static final int idLowL0 = 30;
    public static final int idLowL1 = 1;
    public static final int idLowL2 = 0;
    public static final int idLowL3 = 7;
    /**
     * The values ending in 4 start over at 0 here after reaching 7 on idLowJ4. A given number,
     * such as 3, therefore appears under several of these names.
     */
    public static final int idLowL4 = 0;
    public static final int idLowL5 = 36;
    public static final int idLowM = 2;
    public static final int idLowM0 = 31;
    public static final int idLowM2 = 1;
    public static final int idLowM3 = 8;
    public static final int idLowM4 = 1;
    public static final int idLowM5 = 37;
    public static final int idLowN0 = 32;
    public static final int idLowN1 = 0;
    public static final int idLowN2 = 2;
    public static final int idLowN3 = 9;
    public static final int idLowN4 = 2;
    public static final int idLowN5 = 38;
    public static final int idLowO = 0;
    public static final int idLowO0 = 33;
    public static final int idLowO1 = 1;
    public static final int idLowO3 = 10;
    public static final int idLowO4 = 3;
    public static final int idLowO5 = 39;
    public static final int idLowP = 1;
    public static final int idLowP0 = 34;
    public static final int idLowP2 = 1;
    public static final int idLowP3 = 11;
    public static final int idLowP4 = 4;
    public static final int idLowP5 = 40;
    public static final int idLowQ = 2;
    public static final int idLowQ0 = 35;
    public static final int idLowQ1 = 0;
    public static final int idLowQ2 = 2;
    public static final int idLowQ3 = 12;
    public static final int idLowQ4 = 5;
    public static final int idLowQ5 = 41;
    public static final int idLowR = 3;
    public static final int idLowR0 = 36;
    public static final int idLowR1 = 1;
    public static final int idLowR2 = 3;
    public static final int idLowR3 = 13;
    public static final int idLowR4 = 6;
    public static final int idLowR5 = 42;
    public static final int idLowS = 4;
    public static final int idLowS0 = 37;
    public static final int idLowS1 = 2;
    public static final int idLowS2 = 4;
    public static final int idLowS3 = 14;
    public static final int idLowS4 = 7;
    public static final int idLowS5 = 43;
    public static final int idLowT = 5;
    /**
     * idLowS0 is 37 and this is 39, so the spacing of these values can't be used to work out one
     * field from another. 39 is in range for attrsG (positions 0 to 41) and attrsA4.
     */
    public static final int idLowT0 = 39;
    public static final int idLowT1 = 3;
    public static final int idLowT2 = 6;
    public static final int idLowT3 = 15;
    public static final int idLowT4 = 8;
    public static final int idLowT5 = 44;
    public static final int idLowU = 6;
    public static final int idLowU0 = 40;
    public static final int idLowU1 = 4;
    public static final int idLowU2 = 7;
    public static final int idLowU3 = 16;
    public static final int idLowU4 = 9;
    public static final int idLowU5 = 45;
    public static final int idLowV = 7;
    public static final int idLowV0 = 41;
    public static final int idLowV1 = 5;
    public static final int idLowV2 = 8;
    public static final int idLowV3 = 17;
    public static final int idLowV4 = 10;
    public static final int idLowV5 = 46;
    public static final int idLowW = 8;
    public static final int idLowW1 = 6;
    public static final int idLowW2 = 9;
    public static final int idLowW3 = 18;
    /**
     * The step from idLowV4 (10) to this field (12), and from here to idLowX4 (14), skips 11 and
     * 13 within this run. Other fields in the class still hold 11 and 13.
     */
    public static final int idLowW4 = 12;
    public static final int idLowW5 = 47;
    public static final int idLowX = 9;
    public static final int idLowX0 = 0;
    public static final int idLowX1 = 7;
    public static final int idLowX3 = 19;
    public static final int idLowX4 = 14;
    public static final int idLowX5 = 48;
    public static final int idLowY = 10;
    public static final int idLowY0 = 1;
    public static final int idLowY1 = 8;
    public static final int idLowY2 = 0;
    public static final int idLowY3 = 20;
    public static final int idLowY5 = 49;
    public static final int idLowZ = 11;
    public static final int idLowZ0 = 2;
    public static final int idLowZ1 = 9;
    public static final int idLowZ2 = 1;
    public static final int idLowZ3 = 21;
    public static final int idLowZ4 = 0;
    public static final int idLowZ5 = 50;
    /**
     * Every array in this class is in strictly ascending order, with the smaller values first, so
     * Arrays.binarySearch finds any element that is present. The final modifier fixes only the
     * reference, so writing to an element changes what every reader of the shared array sees. This
     * array has 8 elements, positions 0 to 7.
     */
    public static final int[] attrsLowA = new int[]{16842964, 16843919, 16844096, 2130968939, 2130968962, 2130969200, 2130969201, 2130969463};
    /**
     * Three elements, so positions 0, 1 and 2 are in range and 3 or more raises
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrsJ = new int[]{2130969196, 2130969197, 2130969198};
    /**
     * 19 elements, positions 0 to 18. The last two values are the same pair held by attrsO2Pair.
     */
    public static final int[] attrsN = new int[]{16843039, 16843040, 16843840, 2130968652, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968672, 2130968673, 2130968674, 2130969037, 2130969336, 2130969338, 2130969339, 2130969342, 2130969415, 2130969418};
    /**
     * 42 elements, positions 0 to 41. It is the longest array here after attrsA4.
     */
    public static final int[] attrsG = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968736, 2130968737, 2130968740, 2130968741, 2130968743, 2130968744, 2130968745, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968758, 2130968759, 2130968760, 2130968762, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968953, 2130969048, 2130969061, 2130969065, 2130969396, 2130969415, 2130969418, 2130969425, 2130969563, 2130969578};
    public static final int[] attrsLowW0 = new int[]{2130968735, 2130968754, 2130968755, 2130968756, 2130969412, 2130969431, 2130969432};
    public static final int[] attrsE0 = new int[]{2130968773, 2130968776};
    public static final int[] attrsH0 = new int[]{2130968774, 2130969252, 2130969413};
    /**
     * 23 elements, positions 0 to 22.
     */
    public static final int[] attrsL0 = new int[]{2130968788, 2130968789, 2130968790, 2130968860, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968978, 2130969033, 2130969267, 2130969403, 2130969405, 2130969464, 2130969603, 2130969605, 2130969606, 2130969613, 2130969617};
    public static final int[] attrsLowJ1 = new int[]{2130969134, 2130969135};
    public static final int[] attrsLowM1 = new int[]{2130968664, 2130968665};
    public static final int[] attrsLowP1 = new int[]{16842766, 2130968652, 2130968653, 2130968678, 2130968939, 2130968953, 2130968984, 2130968985, 2130969048, 2130969059, 2130969266, 2130969372, 2130969396, 2130969415, 2130969418, 2130969425, 2130969649};
    /**
     * Its one value equals the first element of attrsLowM1. Writing to either array leaves the
     * other unchanged, because they are separate array objects.
     */
    public static final int[] attrsF1 = new int[]{2130968664};
    public static final int[] attrsH1 = new int[]{2130969111, 2130969204};
    public static final int[] attrsK1 = new int[]{16843017, 16843264, 2130969034};
    public static final int[] attrsO1 = new int[]{16843296};
    /**
     * 21 elements, positions 0 to 20. The four values after the first also appear, in the same
     * order, at the start of attrsLowX2.
     */
    public static final int[] attrsQ1 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652, 2130968653, 2130968869, 2130968939, 2130969060, 2130969062, 2130969063, 2130969064, 2130969066, 2130969067, 2130969396, 2130969415, 2130969418, 2130969465, 2130969466};
    /**
     * Its last two values also appear in attrsLowW0, where they sit at positions 4 and 6 instead
     * of 1 and 2. The same value therefore needs a different position in each array.
     */
    public static final int[] attrsLowK2 = new int[]{2130968734, 2130969412, 2130969432};
    public static final int[] attrsO2 = new int[]{16843277, 2130968894, 2130968895, 2130968896, 2130968897, 2130969323, 2130969382, 2130969678, 2130969679, 2130969680};
    public static final int[] attrsLowX2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969092, 2130969104, 2130969105, 2130969112, 2130969113, 2130969117};
    public static final int[] attrsI2 = new int[]{2130968709, 2130969650};
    /**
     * Same contents as attrsI2, but a separate object, so attrsI2 == attrsL2 is false while
     * Arrays.equals on them is true.
     */
    public static final int[] attrsL2 = new int[]{2130968709, 2130969650};
    /**
     * Both values also appear in attrsN, attrsG, attrsLowP1, attrsQ1, attrsLowD3 and attrsA4, each
     * time as a consecutive pair near the end.
     */
    public static final int[] attrsO2Pair = new int[]{2130969415, 2130969418};
    public static final int[] attrsR2 = new int[]{16843958, 16844159, 2130969203};
    /**
     * It differs from attrsR2 only at position 0. Positions 1 and 2 hold the same values in both
     * arrays.
     */
    public static final int[] attrsV2 = new int[]{16842804, 16844159, 2130969203};
    public static final int[] attrsZ2 = new int[]{2130969317, 2130969474, 2130969604};
    /**
     * 34 elements, positions 0 to 33.
     */
    public static final int[] attrsLowD3 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968681, 2130968911, 2130968912, 2130968930, 2130968939, 2130969041, 2130969091, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969114, 2130969117, 2130969118, 2130969271, 2130969415, 2130969418, 2130969468, 2130969469, 2130969470, 2130969471, 2130969625};
    public static final int[] attrsK3 = new int[]{2130969252};
    public static final int[] attrsM3 = new int[]{2130969086};
    public static final int[] attrsO3 = new int[]{2130968671};
    /**
     * Ten elements, positions 0 to 9.
     */
    public static final int[] attrsQ3 = new int[]{2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874};
    public static final int[] attrsLowB4 = new int[]{16843039, 2130968612, 2130968628, 2130968649, 2130968652, 2130968653, 2130968939, 2130969262};
    /**
     * 16 elements, positions 0 to 15.
     */
    public static final int[] attrsLowK4 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969022, 2130969031, 2130969518, 2130969573};
    public static final int[] attrsLowY4 = new int[]{2130969568};
    /**
     * 65 elements, positions 0 to 64, making it the only array for which a value from 42 to 64 is
     * in range. The largest position field, idL5 at 64, points at its last element.
     */
    public static final int[] attrsA4 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968963, 2130969043, 2130969044, 2130969045, 2130969046, 2130969051, 2130969052, 2130969053, 2130969054, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969359, 2130969360, 2130969361, 2130969368, 2130969369, 2130969370, 2130969415, 2130969418, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969478, 2130969479, 2130969480};
    /**
     * Three elements, so positions 0 to 2. Its first value is also the first value of attrsG and
     * attrsV2.
     */
    public static final int[] attrsM5 = new int[]{16842804, 2130968951, 2130968952};
}

/*
 * Holds two kinds of static lookup data: small int constants that act as positions, and int arrays
 * of id values that such positions read from. No method is defined, so callers combine the two
 * themselves by indexing an array with a constant; for example, styleableIdsf[1] yields
 * 2130969162. Nothing inside the class links a given constant to a given array, so that pairing
 * exists only in the calling code. A constant therefore selects different ids, or none, depending
 * on which array it is applied to.
 */
package app.resources;

/**
 * Attribute indices and styleable attribute id arrays.
 */
public abstract class ResourceIds {
    /**
     * Each attrId field is a compile-time constant, so javac copies its value into every class
     * that reads it, and changing a number here has no effect on those callers until they are
     * recompiled too. Values in this block run from 0 up to 64 (attrIdx8), none negative, and they
     * repeat freely across names, so a value identifies an element only relative to the array it
     * is used with.
     */
    public static final int attrIdA0 = 8;
    /**
     * Upper-case names ending in 1 step by one from attrIdA1 = 2 to attrIdU1 = 22. attrIdW1 and
     * attrIdX1 restart at 0 and 1, and the lower-case names ending in 1 restart at 0 again at
     * attrIdi1, attrIdr1, attrIdu1 and attrIdy1, so names in this pattern often share values.
     */
    public static final int attrIdA1 = 2;
    public static final int attrIdA2 = 7;
    public static final int attrIdA3 = 14;
    public static final int attrIdA4 = 2;
    public static final int attrIdA6 = 4;
    /**
     * Upper-case names ending in 7 form another one-step run, from attrIdA7 = 13 to attrIdZ7 = 38.
     * Their lower-case counterparts do not pick up where it ends; attrIda7 is 3, not 39.
     */
    public static final int attrIdA7 = 13;
    public static final int attrIdA8 = 1;
    /**
     * Upper-case names ending in 0 take consecutive values from 8 at attrIdA0 to 33 at attrIdZ0. A
     * value can be checked against its neighbours: attrIdM0 = 20 lies twelve steps after attrIdA0
     * = 8, matching M's distance from A. The numbers 34 to 37 then sit on attrIda1 to attrIdd1,
     * and 39 on attrIde1.
     */
    public static final int attrIdB0 = 9;
    public static final int attrIdB1 = 3;
    public static final int attrIdB2 = 8;
    public static final int attrIdB3 = 15;
    public static final int attrIdB6 = 5;
    public static final int attrIdB7 = 14;
    public static final int attrIdB8 = 2;
    public static final int attrIdC0 = 10;
    public static final int attrIdC1 = 4;
    public static final int attrIdC2 = 9;
    public static final int attrIdC3 = 16;
    /**
     * attrIdC4 and attrIdC5 both hold 0, as do many names below, among them attrIdE, attrIdT,
     * attrIdW, attrIdl, attrIdv and attrIdz8. Index 0 is valid for every non-empty array here, so
     * these constants never throw against those arrays, but they read whichever id comes first.
     * Against the empty styleableIdsd even 0 throws ArrayIndexOutOfBoundsException.
     */
    public static final int attrIdC4 = 0;
    public static final int attrIdC5 = 0;
    public static final int attrIdC6 = 6;
    public static final int attrIdC7 = 15;
    public static final int attrIdD0 = 11;
    public static final int attrIdD1 = 5;
    public static final int attrIdD2 = 10;
    /**
     * Upper-case names ending in 3 go 14, 15 and 16 for A3 to C3, then 19 and 20 for D3 and E3.
     * Later names restart at attrIdG3 = 0 and attrIdT3 = 0, while attrIdK3 = 1 begins a separate
     * count that reaches 9 at attrIdR3, skipping 5 between attrIdN3 and attrIdO3.
     */
    public static final int attrIdD3 = 19;
    public static final int attrIdD4 = 1;
    public static final int attrIdD6 = 7;
    public static final int attrIdD7 = 16;
    /**
     * Names made of a single upper-case letter run from attrIdE = 0 to attrIdP = 11, one step per
     * letter, so attrIdH is 3 and attrIdL is 7. The count restarts at attrIdT = 0 and attrIdU = 1,
     * and again from attrIdW = 0 through attrIdZ = 3.
     */
    public static final int attrIdE = 0;
    public static final int attrIdE0 = 12;
    public static final int attrIdE1 = 6;
    public static final int attrIdE2 = 11;
    public static final int attrIdE3 = 20;
    public static final int attrIdE4 = 2;
    public static final int attrIdE6 = 8;
    public static final int attrIdE7 = 17;
    public static final int attrIdF = 1;
    public static final int attrIdF0 = 13;
    public static final int attrIdF1 = 7;
    public static final int attrIdF2 = 12;
    public static final int attrIdF5 = 0;
    public static final int attrIdF6 = 9;
    public static final int attrIdF7 = 18;
    public static final int attrIdG = 2;
    public static final int attrIdG0 = 14;
    public static final int attrIdG1 = 8;
    /**
     * attrIdF2 = 12 is followed by attrIdG2 = 15, skipping 13 and 14. Further on, attrIdL2 = 3
     * comes after attrIdJ2 = 0 and attrIdM2 = 5 skips 4. Because runs have gaps and restarts like
     * these, no value can be derived from its neighbour by adding one.
     */
    public static final int attrIdG2 = 15;
    public static final int attrIdG3 = 0;
    public static final int attrIdG5 = 1;
    public static final int attrIdG6 = 10;
    public static final int attrIdG7 = 19;
    public static final int attrIdH = 3;
    public static final int attrIdH0 = 15;
    public static final int attrIdH1 = 9;
    public static final int attrIdH2 = 16;
    public static final int attrIdH3 = 1;
    public static final int attrIdH4 = 0;
    public static final int attrIdH5 = 2;
    public static final int attrIdH6 = 11;
    public static final int attrIdH7 = 20;
    public static final int attrIdI = 4;
    public static final int attrIdI0 = 16;
    public static final int attrIdI1 = 10;
    public static final int attrIdI3 = 2;
    public static final int attrIdI4 = 1;
    public static final int attrIdI5 = 3;
    public static final int attrIdI6 = 12;
    public static final int attrIdI7 = 21;
    public static final int attrIdJ = 5;
    public static final int attrIdJ0 = 17;
    public static final int attrIdJ1 = 11;
    public static final int attrIdJ2 = 0;
    public static final int attrIdJ4 = 2;
    public static final int attrIdJ5 = 4;
    public static final int attrIdJ6 = 13;
    public static final int attrIdJ7 = 22;
    public static final int attrIdK = 6;
    public static final int attrIdK0 = 18;
    public static final int attrIdK1 = 12;
    public static final int attrIdK3 = 1;
    public static final int attrIdK5 = 5;
    public static final int attrIdK6 = 14;
    public static final int attrIdK7 = 23;
    public static final int attrIdL = 7;
    public static final int attrIdL0 = 19;
    public static final int attrIdL1 = 13;
    public static final int attrIdL2 = 3;
    public static final int attrIdL3 = 2;
    public static final int attrIdL5 = 6;
    public static final int attrIdL6 = 15;
    public static final int attrIdL7 = 24;
    /**
     * The value 8 is held by attrIdM, attrIdA0, attrIdB2, attrIdE6, attrIdG1 and attrIdQ3, among
     * others. Applied to styleableIdsa, every one of them yields its ninth element, 2130968892.
     */
    public static final int attrIdM = 8;
    public static final int attrIdM0 = 20;
    public static final int attrIdM1 = 14;
    public static final int attrIdM2 = 5;
    public static final int attrIdM3 = 3;
    public static final int attrIdM5 = 7;
    public static final int attrIdM6 = 16;
    public static final int attrIdM7 = 25;
    public static final int attrIdN = 9;
    public static final int attrIdN0 = 21;
    public static final int attrIdN1 = 15;
    public static final int attrIdN3 = 4;
    public static final int attrIdN5 = 8;
    public static final int attrIdN6 = 17;
    public static final int attrIdN7 = 26;
    public static final int attrIdO = 10;
    public static final int attrIdO0 = 22;
    public static final int attrIdO1 = 16;
    public static final int attrIdO3 = 6;
    public static final int attrIdO5 = 9;
    public static final int attrIdO6 = 18;
    public static final int attrIdO7 = 27;
    public static final int attrIdP = 11;
    public static final int attrIdP0 = 23;
    public static final int attrIdP1 = 17;
    public static final int attrIdP3 = 7;
    public static final int attrIdP6 = 19;
    public static final int attrIdP7 = 28;
    public static final int attrIdQ0 = 24;
    public static final int attrIdQ1 = 18;
    public static final int attrIdQ2 = 0;
    public static final int attrIdQ3 = 8;
    public static final int attrIdQ5 = 0;
    public static final int attrIdQ6 = 20;
    public static final int attrIdQ7 = 29;
    public static final int attrIdR0 = 25;
    public static final int attrIdR1 = 19;
    public static final int attrIdR2 = 1;
    public static final int attrIdR3 = 9;
    public static final int attrIdR5 = 1;
    public static final int attrIdR6 = 21;
    public static final int attrIdR7 = 30;
    public static final int attrIdS0 = 26;
    public static final int attrIdS1 = 20;
    public static final int attrIdS2 = 2;
    public static final int attrIdS5 = 2;
    public static final int attrIdS6 = 22;
    public static final int attrIdS7 = 31;
    /**
     * attrIdT and attrIdU give 0 and 1, the same numbers as attrIdE and attrIdF. Against one array
     * these pairs read identical elements.
     */
    public static final int attrIdT = 0;
    public static final int attrIdT0 = 27;
    public static final int attrIdT1 = 21;
    public static final int attrIdT3 = 0;
    public static final int attrIdT5 = 3;
    public static final int attrIdT6 = 23;
    public static final int attrIdT7 = 32;
    public static final int attrIdU = 1;
    public static final int attrIdU0 = 28;
    public static final int attrIdU1 = 22;
    public static final int attrIdU3 = 1;
    public static final int attrIdU4 = 0;
    public static final int attrIdU5 = 4;
    public static final int attrIdU6 = 24;
    public static final int attrIdU7 = 33;
    public static final int attrIdV0 = 29;
    public static final int attrIdV3 = 2;
    public static final int attrIdV4 = 1;
    public static final int attrIdV5 = 5;
    public static final int attrIdV6 = 25;
    public static final int attrIdV7 = 34;
    public static final int attrIdW = 0;
    public static final int attrIdW0 = 30;
    public static final int attrIdW1 = 0;
    public static final int attrIdW3 = 3;
    public static final int attrIdW4 = 2;
    public static final int attrIdW5 = 6;
    public static final int attrIdW7 = 35;
    public static final int attrIdX = 1;
    public static final int attrIdX0 = 31;
    public static final int attrIdX1 = 1;
    public static final int attrIdX3 = 4;
    public static final int attrIdX4 = 3;
    /**
     * attrIdX5 is 9 right after attrIdW5 = 6, so 7 and 8 are skipped among the upper-case names
     * ending in 5, and attrIdY5 continues at 10. attrIdO5 also holds 9. The lower-case names
     * ending in 5 count separately, from attrIda5 = 0 to attrIdn5 = 13.
     */
    public static final int attrIdX5 = 9;
    /**
     * Names ending in 6 run in single steps from attrIdA6 = 4 to attrIdV6 = 25, then attrIdX6
     * restarts at 0. The lower-case ones restart at 0 three more times, at attrIdc6, attrIds6 and
     * attrIdw6.
     */
    public static final int attrIdX6 = 0;
    public static final int attrIdX7 = 36;
    public static final int attrIdY = 2;
    public static final int attrIdY0 = 32;
    public static final int attrIdY3 = 5;
    public static final int attrIdY4 = 4;
    public static final int attrIdY5 = 10;
    public static final int attrIdY6 = 1;
    public static final int attrIdY7 = 37;
    public static final int attrIdZ = 3;
    public static final int attrIdZ0 = 33;
    public static final int attrIdZ3 = 6;
    public static final int attrIdZ6 = 2;
    public static final int attrIdZ7 = 38;
    /**
     * Lower-case names ending in 0 take 4 at attrIda0 and rise by one to 17 at attrIdn0. attrIdq0
     * = 3 stands alone, and a second run starts at attrIds0 = 0 and reaches 7 at attrIdz0.
     */
    public static final int attrIda0 = 4;
    public static final int attrIda1 = 34;
    public static final int attrIda4 = 7;
    public static final int attrIda5 = 0;
    public static final int attrIda7 = 3;
    /**
     * Lower-case names ending in 8 climb from 39 at attrIda8 to 54 at attrIdp8, then jump to 57 at
     * attrIdq8 and go on to 64 at attrIdx8, the largest value in the class. An index of 64 can be
     * read only from an array of at least 65 elements; any shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int attrIda8 = 39;
    public static final int attrIdb0 = 5;
    public static final int attrIdb1 = 35;
    public static final int attrIdb4 = 8;
    public static final int attrIdb5 = 1;
    public static final int attrIdb7 = 4;
    public static final int attrIdb8 = 40;
    public static final int attrIdc0 = 6;
    public static final int attrIdc1 = 36;
    public static final int attrIdc4 = 9;
    public static final int attrIdc5 = 2;
    public static final int attrIdc6 = 0;
    public static final int attrIdc7 = 5;
    public static final int attrIdc8 = 41;
    public static final int attrIdd0 = 7;
    public static final int attrIdd1 = 37;
    public static final int attrIdd5 = 3;
    public static final int attrIdd6 = 1;
    public static final int attrIdd7 = 6;
    public static final int attrIdd8 = 42;
    public static final int attrIde0 = 8;
    public static final int attrIde1 = 39;
    public static final int attrIde4 = 0;
    public static final int attrIde5 = 4;
    public static final int attrIde6 = 2;
    public static final int attrIde7 = 7;
    public static final int attrIde8 = 43;
    public static final int attrIdf0 = 9;
    public static final int attrIdf1 = 40;
    public static final int attrIdf4 = 1;
    public static final int attrIdf5 = 5;
    public static final int attrIdf6 = 3;
    public static final int attrIdf7 = 8;
    public static final int attrIdf8 = 44;
    public static final int attrIdg0 = 10;
    public static final int attrIdg1 = 41;
    public static final int attrIdg4 = 2;
    public static final int attrIdg5 = 6;
    public static final int attrIdg6 = 4;
    public static final int attrIdg7 = 9;
    public static final int attrIdg8 = 45;
    public static final int attrIdh0 = 11;
    public static final int attrIdh4 = 3;
    public static final int attrIdh5 = 7;
    public static final int attrIdh6 = 5;
    public static final int attrIdh7 = 10;
    public static final int attrIdh8 = 46;
    public static final int attrIdi0 = 12;
    public static final int attrIdi1 = 0;
    public static final int attrIdi4 = 4;
    public static final int attrIdi5 = 8;
    public static final int attrIdi6 = 6;
    /**
     * Lower-case names ending in 7 step by one from attrIda7 = 3 to attrIdh7 = 10, then go to 12
     * and 14 at attrIdi7 and attrIdj7. A later run starts again at attrIdl7 = 0 and attrIdn7 = 0
     * and climbs to attrIdz7 = 12, so attrIdi7 and attrIdz7 hold the same 12.
     */
    public static final int attrIdi7 = 12;
    public static final int attrIdi8 = 47;
    public static final int attrIdj0 = 13;
    public static final int attrIdj1 = 1;
    public static final int attrIdj4 = 5;
    public static final int attrIdj5 = 9;
    public static final int attrIdj6 = 7;
    public static final int attrIdj7 = 14;
    public static final int attrIdj8 = 48;
    public static final int attrIdk0 = 14;
    public static final int attrIdk1 = 2;
    public static final int attrIdk2 = 0;
    public static final int attrIdk3 = 0;
    public static final int attrIdk4 = 6;
    public static final int attrIdk5 = 10;
    public static final int attrIdk8 = 49;
    public static final int attrIdl = 0;
    public static final int attrIdl0 = 15;
    public static final int attrIdl1 = 3;
    public static final int attrIdl2 = 2;
    /**
     * attrIdl4 jumps to 10 after attrIdk4 = 6, and attrIdm4 follows at 11. Elsewhere the
     * lower-case names ending in 4 restart at 0 at attrIde4, attrIdo4, attrIds4, attrIdv4 and
     * attrIdy4, so a 4-suffix name on its own says nothing about which slot it reads.
     */
    public static final int attrIdl4 = 10;
    public static final int attrIdl5 = 11;
    public static final int attrIdl7 = 0;
    public static final int attrIdl8 = 50;
    public static final int attrIdm = 1;
    public static final int attrIdm0 = 16;
    public static final int attrIdm1 = 4;
    public static final int attrIdm2 = 3;
    public static final int attrIdm3 = 0;
    public static final int attrIdm4 = 11;
    public static final int attrIdm5 = 12;
    public static final int attrIdm8 = 51;
    public static final int attrIdn = 2;
    public static final int attrIdn0 = 17;
    public static final int attrIdn1 = 5;
    public static final int attrIdn2 = 4;
    public static final int attrIdn3 = 1;
    public static final int attrIdn5 = 13;
    public static final int attrIdn7 = 0;
    public static final int attrIdn8 = 52;
    public static final int attrIdo = 3;
    public static final int attrIdo1 = 6;
    public static final int attrIdo2 = 5;
    public static final int attrIdo3 = 2;
    public static final int attrIdo4 = 0;
    public static final int attrIdo7 = 1;
    public static final int attrIdo8 = 53;
    public static final int attrIdp = 4;
    public static final int attrIdp3 = 3;
    public static final int attrIdp4 = 1;
    public static final int attrIdp7 = 2;
    public static final int attrIdp8 = 54;
    public static final int attrIdq = 5;
    public static final int attrIdq0 = 3;
    public static final int attrIdq2 = 0;
    public static final int attrIdq3 = 4;
    public static final int attrIdq7 = 3;
    public static final int attrIdq8 = 57;
    public static final int attrIdr = 6;
    public static final int attrIdr1 = 0;
    public static final int attrIdr2 = 1;
    public static final int attrIdr3 = 5;
    public static final int attrIdr7 = 4;
    public static final int attrIdr8 = 58;
    public static final int attrIds = 7;
    public static final int attrIds0 = 0;
    public static final int attrIds1 = 1;
    public static final int attrIds3 = 6;
    public static final int attrIds4 = 0;
    public static final int attrIds6 = 0;
    public static final int attrIds7 = 5;
    public static final int attrIds8 = 59;
    public static final int attrIdt0 = 1;
    public static final int attrIdt2 = 0;
    public static final int attrIdt3 = 7;
    public static final int attrIdt4 = 1;
    public static final int attrIdt6 = 1;
    public static final int attrIdt7 = 6;
    public static final int attrIdt8 = 60;
    public static final int attrIdu0 = 2;
    public static final int attrIdu1 = 0;
    public static final int attrIdu2 = 1;
    public static final int attrIdu3 = 8;
    public static final int attrIdu6 = 2;
    public static final int attrIdu7 = 7;
    public static final int attrIdu8 = 61;
    /**
     * attrIdv, attrIdw and attrIdx restart at 0, 1 and 2, the same numbers held by attrIdl,
     * attrIdm and attrIdn. Used on one array, the two triples read identical elements.
     */
    public static final int attrIdv = 0;
    public static final int attrIdv0 = 3;
    public static final int attrIdv1 = 1;
    public static final int attrIdv2 = 2;
    public static final int attrIdv3 = 9;
    public static final int attrIdv4 = 0;
    public static final int attrIdv7 = 8;
    public static final int attrIdv8 = 62;
    public static final int attrIdw = 1;
    public static final int attrIdw0 = 4;
    public static final int attrIdw1 = 2;
    public static final int attrIdw2 = 3;
    public static final int attrIdw3 = 10;
    public static final int attrIdw4 = 1;
    public static final int attrIdw5 = 0;
    public static final int attrIdw6 = 0;
    public static final int attrIdw7 = 9;
    public static final int attrIdw8 = 63;
    public static final int attrIdx = 2;
    public static final int attrIdx0 = 5;
    public static final int attrIdx2 = 4;
    public static final int attrIdx3 = 11;
    public static final int attrIdx6 = 1;
    public static final int attrIdx7 = 10;
    public static final int attrIdx8 = 64;
    public static final int attrIdy0 = 6;
    public static final int attrIdy1 = 0;
    public static final int attrIdy2 = 5;
    public static final int attrIdy3 = 12;
    public static final int attrIdy4 = 0;
    public static final int attrIdy6 = 2;
    public static final int attrIdy7 = 11;
    public static final int attrIdz0 = 7;
    public static final int attrIdz1 = 1;
    public static final int attrIdz2 = 6;
    public static final int attrIdz3 = 13;
    public static final int attrIdz4 = 1;
    public static final int attrIdz6 = 3;
    public static final int attrIdz7 = 12;
    /**
     * attrIdz8 is 0, far below the 39 to 64 range of the other lower-case names ending in 8, so
     * its value cannot be inferred from that run.
     */
    public static final int attrIdz8 = 0;

    /**
     * Each styleableIds array is a public static final reference, so it cannot be reassigned, but
     * any caller can still write its elements, and every other reader sees that change. Unlike the
     * int constants, these arrays are not inlined: reading one triggers initialization of
     * ResourceIds, which builds every array in the class. styleableIdsa holds 29 ids in ascending
     * order, so its valid indices are 0 to 28.
     */
    public static final int[] styleableIdsa = {2130968653, 2130968660, 2130968661, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968933, 2130968962, 2130968963, 2130969000, 2130969114, 2130969121, 2130969127, 2130969128, 2130969132, 2130969155, 2130969181, 2130969322, 2130969441, 2130969500, 2130969519, 2130969520, 2130969688, 2130969692, 2130969828, 2130969841};
    /**
     * styleableIdsb and styleableIdsc each hold one id, so 0 is the only valid index. Every
     * constant with value 0 reads that id, and any other value throws.
     */
    public static final int[] styleableIdsb = {16842931};
    public static final int[] styleableIdsc = {16843071};
    /**
     * styleableIdsd has length 0. A loop over it runs no iterations, and indexing it with any
     * constant, even 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleableIdsd = {};
    /**
     * styleableIdse shares five of its six ids with styleableIdsa, but at other positions. For
     * example, 2130969114 sits at index 3 here and at index 13 there, so an index valid for one
     * array does not select the same id in the other.
     */
    public static final int[] styleableIdse = {2130968653, 2130968660, 2130968812, 2130969114, 2130969692, 2130969841};
    public static final int[] styleableIdsf = {2130969026, 2130969162};
    /**
     * In styleableIdsg the single eight-digit value comes first and the ten-digit ones follow in
     * ascending order. The same low-before-high ordering appears in other mixed arrays such as
     * styleableIdsk and styleableIdsC.
     */
    public static final int[] styleableIdsg = {16842994, 2130968714, 2130968715, 2130969310, 2130969311, 2130969436, 2130969630, 2130969632};
    /**
     * styleableIdsh has exactly the same six ids, in the same order, as styleableIdsm6 further
     * down, yet the two fields hold separate array objects. Arrays.equals on them returns true
     * while == returns false, and writing into one leaves the other unchanged.
     */
    public static final int[] styleableIdsh = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is at index 1 in styleableIdsi but at index 0 in styleableIdsj and in the
     * one-element styleableIdsn6, another case of one id sitting at different positions.
     */
    public static final int[] styleableIdsi = {16842960, 16843161};
    public static final int[] styleableIdsj = {16843161, 16843849, 16843850, 16843851};
    /**
     * styleableIdsk holds eight ids, three eight-digit then five ten-digit, so indices 0 to 7 are
     * valid; 2130969000 is at index 3.
     */
    public static final int[] styleableIdsk = {16842964, 16843919, 16844096, 2130969000, 2130969027, 2130969300, 2130969301, 2130969677};
    /**
     * styleableIdst, styleableIdsu, styleableIdsy and styleableIdsz are short, with four, three,
     * four and four entries. A constant above 3, such as attrIdH1 = 9, is out of range for all of
     * them.
     */
    public static final int[] styleableIdst = {2130969671, 2130969672, 2130969674, 2130969675};
    public static final int[] styleableIdsu = {2130969294, 2130969295, 2130969296};
    public static final int[] styleableIdsy = {16843033, 2130969662, 2130969826, 2130969827};
    public static final int[] styleableIdsz = {16843074, 2130969822, 2130969823, 2130969824};
    /**
     * styleableIdsA has seven entries, all eight-digit. Its index 0, 16842804, is also the first
     * element of styleableIdsB, styleableIdsr0, styleableIdsy8, styleableIdsB4 and styleableIdsD8.
     */
    public static final int[] styleableIdsA = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * styleableIdsB holds 22 ids, with valid indices 0 to 21. Its last four, 2130969092,
     * 2130969101, 2130969741 and 2130969797, are also the last four of styleableIdsW6, at indices
     * 18 to 21 here but 12 to 15 there.
     */
    public static final int[] styleableIdsB = {16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968979, 2130968980, 2130968981, 2130968982, 2130968984, 2130968985, 2130968986, 2130968987, 2130969004, 2130969059, 2130969092, 2130969101, 2130969209, 2130969303, 2130969741, 2130969797};
    /**
     * styleableIdsC is one of the longest arrays. After two eight-digit ids its ten-digit ids
     * ascend from 2130968580, so the whole array is in increasing order. It is long enough for the
     * largest constant: index 64, as held by attrIdx8, reads 2130968968.
     */
    public static final int[] styleableIdsC = {16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968617, 2130968620, 2130968621, 2130968622, 2130968623, 2130968646, 2130968689, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968717, 2130968718, 2130968751, 2130968760, 2130968825, 2130968826, 2130968827, 2130968829, 2130968830, 2130968831, 2130968832, 2130968849, 2130968851, 2130968862, 2130968903, 2130968953, 2130968958, 2130968959, 2130968968, 2130968973, 2130968991, 2130968992, 2130968996, 2130968997, 2130968999, 2130969127, 2130969147, 2130969306, 2130969307, 2130969308, 2130969309, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969472, 2130969473, 2130969474, 2130969499, 2130969501, 2130969541, 2130969543, 2130969544, 2130969545, 2130969573, 2130969583, 2130969585, 2130969586, 2130969650, 2130969651, 2130969704, 2130969764, 2130969766, 2130969767, 2130969768, 2130969770, 2130969771, 2130969772, 2130969773, 2130969785, 2130969786, 2130969844, 2130969845, 2130969847, 2130969848, 2130969896, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921};
    public static final int[] styleableIdsD = {2130968654, 2130968664, 2130968665, 2130968667, 2130968668, 2130968669, 2130969129, 2130969130, 2130969384, 2130969449, 2130969894, 2130969895};
    public static final int[] styleableIdsQ = {16843065, 2130969119, 2130969157, 2130969397, 2130969619, 2130969621, 2130969856, 2130969859, 2130969861};
    /**
     * styleableIdsR holds twelve ids and styleableIdsQ above holds nine. R's last three,
     * 2130969464, 2130969466 and 2130969467, reappear as the first three elements of
     * styleableIdsW2.
     */
    public static final int[] styleableIdsR = {2130968662, 2130969000, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969122, 2130969440, 2130969464, 2130969466, 2130969467};
    public static final int[] styleableIdsS = {16843072, 2130969175};
    /**
     * styleableIdsV has 19 ids. The four in styleableIdsW2 occupy its indices 13 to 16 in the same
     * order, and the pair in styleableIdsu4 sits at 17 and 18, so V read at index 13 gives what W2
     * gives at index 0.
     */
    public static final int[] styleableIdsV = {16843039, 16843040, 16843840, 2130968662, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968682, 2130968683, 2130968684, 2130969108, 2130969464, 2130969466, 2130969467, 2130969471, 2130969592, 2130969595};
    public static final int[] styleableIdso0 = {2130968630};
    /**
     * styleableIdsp0 has 13 ids and shares 2130968893, 2130968894, 2130968896, 2130968897 and
     * 2130968899 with styleableIdsP5. Because P5 also holds 2130968895 and 2130968898 and lacks
     * p0's leading ids, 2130968896 is at index 10 here but at index 3 in P5.
     */
    public static final int[] styleableIdsp0 = {16843071, 16843072, 2130968728, 2130968729, 2130968730, 2130968732, 2130968733, 2130968734, 2130968893, 2130968894, 2130968896, 2130968897, 2130968899};
    /**
     * styleableIdsr0 holds 42 ids, seven eight-digit then 35 ten-digit, so valid indices are 0 to
     * 41. Constants of 42 or more, such as attrIdd8 = 42, fall outside it.
     */
    public static final int[] styleableIdsr0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968754, 2130968755, 2130968758, 2130968759, 2130968761, 2130968762, 2130968763, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968776, 2130968777, 2130968778, 2130968780, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130969016, 2130969120, 2130969133, 2130969138, 2130969556, 2130969592, 2130969595, 2130969626, 2130969787, 2130969803};
    /**
     * styleableIdsh1 (seven ids) and the three-entry styleableIdsF3 both end with 2130969587 and
     * 2130969635. Those ids are at indices 1 and 2 in F3 but at 4 and 6 here, with 2130969633
     * between them.
     */
    public static final int[] styleableIdsh1 = {2130968753, 2130968772, 2130968773, 2130968774, 2130969587, 2130969633, 2130969635};
    public static final int[] styleableIdsp1 = {2130969158, 2130969160, 2130969161};
    public static final int[] styleableIdsq1 = {2130968801, 2130968804};
    /**
     * The middle id of styleableIdst1, 2130969372, is the only element of styleableIdsv5, so index
     * 1 here and index 0 there give the same value.
     */
    public static final int[] styleableIdst1 = {2130968802, 2130969372, 2130969588};
    /**
     * styleableIdsx1 has 23 ids, with a block of eight consecutive ones, 2130969029 to 2130969036,
     * at indices 4 to 11. Inside that block the id at index i is 2130969025 + i, so index 7 gives
     * 2130969032.
     */
    public static final int[] styleableIdsx1 = {2130968816, 2130968817, 2130968818, 2130968901, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969043, 2130969103, 2130969388, 2130969566, 2130969568, 2130969678, 2130969828, 2130969830, 2130969831, 2130969838, 2130969843};
    public static final int[] styleableIdsV1 = {2130969223, 2130969224};
    /**
     * styleableIdsY1 has five entries. Its index 0, 16843173, is also index 0 of styleableIdsU2,
     * and its index 1, 16843551, is the first element of styleableIdsX2.
     */
    public static final int[] styleableIdsY1 = {16843173, 16843551, 16844359, 2130968631, 2130969205};
    public static final int[] styleableIdsZ1 = {16843015, 2130968712, 2130968719, 2130968720};
    /**
     * styleableIdsa2, styleableIdsb2, styleableIdsd2 and styleableIdsc3 all open with 16842948 and
     * share a long run of ids from 2130969225 upward. Each has ids the others lack: d2 skips
     * 2130969243 and 2130969266, and c3 skips 2130969259. As a result the same id shifts by one or
     * two positions further along, and an index has to be matched to the exact array it is used
     * with.
     */
    public static final int[] styleableIdsa2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637, 2130968671, 2130968672, 2130968673, 2130968746, 2130968882, 2130968883, 2130968978, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969110, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969272, 2130969273, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969286, 2130969299, 2130969430, 2130969431, 2130969482, 2130969491, 2130969497, 2130969535, 2130969536, 2130969537, 2130969864, 2130969866, 2130969868, 2130969901};
    /**
     * styleableIdsb2 differs from styleableIdsa2 near the front. It has 16842965 to 16842969 and
     * 16842998, which a2 lacks, and drops a2's 16842960, so 16842972 is at index 2 in a2 but at
     * index 6 here.
     */
    public static final int[] styleableIdsb2 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968671, 2130968672, 2130968673, 2130968746, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968879, 2130968882, 2130968883, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969110, 2130969215, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969272, 2130969273, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969286, 2130969292, 2130969299};
    public static final int[] styleableIdsc2 = {2130968885, 2130969496};
    /**
     * styleableIdsd2 has 16843189 and 16843190 right after 16843072, ids that styleableIdsa2 does
     * not contain, which moves every later shared id two places further back.
     */
    public static final int[] styleableIdsd2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637, 2130968671, 2130968672, 2130968673, 2130968746, 2130968878, 2130968882, 2130968883, 2130968952, 2130968978, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969110, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969267, 2130969268, 2130969269, 2130969270, 2130969272, 2130969273, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969286, 2130969299, 2130969430, 2130969431, 2130969482, 2130969491, 2130969497, 2130969537, 2130969866, 2130969868};
    public static final int[] styleableIdse2 = {2130969204, 2130969676};
    public static final int[] styleableIdsf2 = {16842931, 2130969220, 2130969221, 2130969222, 2130969271, 2130969284, 2130969285};
    public static final int[] styleableIdsg2 = {2130968644, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968934, 2130968935, 2130968936, 2130969394};
    public static final int[] styleableIdsh2 = {2130968642, 2130968643, 2130968670, 2130968824, 2130968983, 2130969107, 2130969649, 2130969810};
    /**
     * The only id in styleableIdsi2, 2130969000, recurs in many other arrays at different indices:
     * 12 in styleableIdsa, 3 in styleableIdsk and 1 in styleableIdsR. Index 0 here matches none of
     * those positions.
     */
    public static final int[] styleableIdsi2 = {2130969000};
    public static final int[] styleableIdsj2 = {2130968815, 2130969000, 2130969037, 2130969120, 2130969626, 2130969631};
    public static final int[] styleableIdsp2 = {2130968674, 2130968675};
    public static final int[] styleableIdss2 = {16842766, 2130968662, 2130968663, 2130968688, 2130969000, 2130969016, 2130969049, 2130969050, 2130969120, 2130969131, 2130969386, 2130969517, 2130969556, 2130969592, 2130969595, 2130969626, 2130969886};
    /**
     * styleableIdsI2 holds only the first element of styleableIdsp2, so index 0 reads 2130968674
     * from either array, while index 1 is valid only in p2.
     */
    public static final int[] styleableIdsI2 = {2130968674};
    public static final int[] styleableIdsK2 = {16842927, 16842948, 2130968941, 2130969192, 2130969216, 2130969304, 2130969910};
    /**
     * styleableIdsN2 is seven consecutive ids, so index i gives 2130969093 + i. Index 4 yields
     * 2130969097, and 7 or more is out of range.
     */
    public static final int[] styleableIdsN2 = {2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099};
    public static final int[] styleableIdsO2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969091, 2130969100, 2130969101, 2130969102, 2130969875};
    public static final int[] styleableIdsP2 = {16843017, 16843264, 2130969104};
    /**
     * styleableIdsT2 holds twelve ids, all of them eight-digit. Its last four are consecutive,
     * 16844048 to 16844051, at indices 8 to 11.
     */
    public static final int[] styleableIdsT2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] styleableIdsU2 = {16843173, 16844052};
    public static final int[] styleableIdsV2 = {2130968633, 2130968685, 2130968706, 2130968902, 2130968924, 2130969149, 2130969150, 2130969151, 2130969153, 2130969461, 2130969559, 2130969560, 2130969561, 2130969903};
    public static final int[] styleableIdsW2 = {2130969464, 2130969466, 2130969467, 2130969471};
    /**
     * styleableIdsX2 has 19 ids and starts with the full run 16843551 to 16843560. styleableIdsY2
     * and styleableIdsa3 drop 16843552 and 16843553 from that run, so 16843770 is at index 10 here
     * but at index 8 in those two.
     */
    public static final int[] styleableIdsX2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968926, 2130969106, 2130969430, 2130969432, 2130969864, 2130969866, 2130969868};
    /**
     * styleableIdsY2 and styleableIdsa3 each hold 21 ids and agree on their first 16. After that,
     * Y2 runs 2130969905 to 2130969909 while a3 runs 2130969904 to 2130969908, so index 16 gives
     * 2130969905 in Y2 but 2130969904 in a3.
     */
    public static final int[] styleableIdsY2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968926, 2130969106, 2130969430, 2130969432, 2130969866, 2130969868, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909};
    public static final int[] styleableIdsZ2 = {2130968926, 2130968978, 2130969106, 2130969202, 2130969432, 2130969482, 2130969485, 2130969486, 2130969487, 2130969488, 2130969636, 2130969866};
    public static final int[] styleableIdsa3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968926, 2130969106, 2130969430, 2130969432, 2130969866, 2130969868, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908};
    public static final int[] styleableIdsb3 = {2130969106, 2130969432, 2130969433, 2130969434, 2130969451, 2130969453, 2130969454, 2130969871, 2130969872, 2130969873, 2130969898, 2130969899, 2130969900};
    public static final int[] styleableIdsc3 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968671, 2130968672, 2130968673, 2130968746, 2130968882, 2130968883, 2130969110, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969272, 2130969273, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969286, 2130969299, 2130969385, 2130969390, 2130969396, 2130969400};
    /**
     * styleableIdsd3 and styleableIdsK2 both start with 16842927 and 16842948, so indices 0 and 1
     * read the same ids in either array. From index 2 on, they differ.
     */
    public static final int[] styleableIdsd3 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968963, 2130968971, 2130969391, 2130969625};
    public static final int[] styleableIdse3 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] styleableIdsf3 = {2130969154, 2130969159};
    public static final int[] styleableIdsg3 = {16843436, 16843437};
    public static final int[] styleableIdsh3 = {2130968655, 2130968656, 2130968657, 2130968658};
    /**
     * styleableIdsi3 is six consecutive ids, with index i giving 2130969344 + i, so index 5 is the
     * last valid one and gives 2130969349.
     */
    public static final int[] styleableIdsi3 = {2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349};
    public static final int[] styleableIdsj3 = {16843296};
    /**
     * styleableIdsl3 has 21 ids. 2130969592 and 2130969595 sit at indices 17 and 18, the same
     * positions they take in styleableIdsV, although earlier positions in the two arrays hold
     * different ids.
     */
    public static final int[] styleableIdsl3 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968662, 2130968663, 2130968910, 2130969000, 2130969132, 2130969134, 2130969135, 2130969136, 2130969139, 2130969140, 2130969556, 2130969592, 2130969595, 2130969679, 2130969680};
    public static final int[] styleableIdsF3 = {2130968752, 2130969587, 2130969635};
    public static final int[] styleableIdsJ3 = {16843277, 2130968937, 2130968938, 2130968939, 2130968940, 2130969447, 2130969542, 2130969922, 2130969923, 2130969924};
    public static final int[] styleableIdsS3 = {16843191, 16843192, 16843193, 16843194, 2130969173, 2130969185, 2130969186, 2130969193, 2130969194, 2130969198};
    public static final int[] styleableIdsd4 = {16843237, 2130968731, 2130968754, 2130968756, 2130968757, 2130968758, 2130969556, 2130969592, 2130969595, 2130969673, 2130969679, 2130969680};
    /**
     * styleableIdsn4 and styleableIdsr4 have identical contents but are separate objects. Their
     * index 1, 2130969887, is also the only element of styleableIdsq6.
     */
    public static final int[] styleableIdsn4 = {2130968719, 2130969887};
    public static final int[] styleableIdsq4 = {2130968964, 2130968969, 2130968970, 2130968972};
    public static final int[] styleableIdsr4 = {2130968719, 2130969887};
    /**
     * The two ids of styleableIdsu4, 2130969592 and 2130969595, recur as an adjacent pair in
     * styleableIdsV, styleableIdsr0, styleableIdss2, styleableIdsl3, styleableIdsd4,
     * styleableIdsP5, styleableIdsp5 and styleableIdsm7. Their positions vary, for example 17 and
     * 18 in V but 7 and 8 in P5, so u4's indices 0 and 1 correspond to no fixed position
     * elsewhere.
     */
    public static final int[] styleableIdsu4 = {2130969592, 2130969595};
    /**
     * styleableIdsx4 and styleableIdsB4 differ only at index 0, 16843958 versus 16842804. Indices
     * 1 and 2 give 16844159 and 2130969303 in both.
     */
    public static final int[] styleableIdsx4 = {16843958, 16844159, 2130969303};
    public static final int[] styleableIdsB4 = {16842804, 16844159, 2130969303};
    public static final int[] styleableIdsF4 = {2130968803, 2130969203};
    public static final int[] styleableIdsG4 = {2130969440, 2130969689, 2130969829};
    /**
     * Every id of styleableIdsK4 except 16843232 also appears in styleableIdsL4, one or more
     * positions later there. For example, 16843156 is at index 2 in K4 and at index 4 in L4.
     */
    public static final int[] styleableIdsK4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] styleableIdsL4 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968632, 2130968886, 2130969139, 2130969140, 2130969450, 2130969620, 2130969850};
    public static final int[] styleableIdsM4 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969516, 2130969681};
    /**
     * styleableIdsN4 is six consecutive ids, so index i gives 2130969401 + i for i from 0 to 5.
     */
    public static final int[] styleableIdsN4 = {2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406};
    public static final int[] styleableIdsO4 = {2130968636, 2130968637, 2130968978, 2130969429, 2130969431, 2130969482, 2130969535, 2130969536, 2130969537, 2130969866};
    public static final int[] styleableIdsP4 = {2130969452, 2130969455};
    public static final int[] styleableIdsQ4 = {2130968640, 2130968925, 2130969215, 2130969407, 2130969430, 2130969627};
    public static final int[] styleableIdsR4 = {2130968942, 2130969217};
    public static final int[] styleableIdsS4 = {2130969737, 2130969738, 2130969739};
    public static final int[] styleableIdsT4 = {16843093, 16843097, 16843173, 2130969343, 2130969592};
    public static final int[] styleableIdsZ4 = {2130968662, 2130969000, 2130969171, 2130969172, 2130969177, 2130969178, 2130969182, 2130969183, 2130969184, 2130969196, 2130969197, 2130969198, 2130969208, 2130969392};
    public static final int[] styleableIdso5 = {2130969113, 2130969180, 2130969393};
    /**
     * styleableIdsp5 begins with four eight-digit ids, so its first ten-digit id, 2130968691, is
     * at index 4.
     */
    public static final int[] styleableIdsp5 = {16842931, 16842964, 16842973, 16843039, 2130968691, 2130968969, 2130968970, 2130968989, 2130969000, 2130969113, 2130969172, 2130969174, 2130969176, 2130969177, 2130969178, 2130969179, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969195, 2130969198, 2130969199, 2130969392, 2130969592, 2130969595, 2130969682, 2130969683, 2130969684, 2130969685, 2130969851};
    public static final int[] styleableIdsq5 = {2130968800, 2130969736};
    public static final int[] styleableIdsr5 = {2130968645, 2130968975, 2130968976, 2130968977, 2130969302, 2130969381, 2130969389, 2130969435, 2130969445, 2130969457, 2130969558, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969852, 2130969853, 2130969854};
    public static final int[] styleableIdss5 = {16843126, 16843465, 2130969460};
    public static final int[] styleableIdst5 = {2130969670};
    public static final int[] styleableIdsu5 = {16842972, 16843551, 2130969259, 2130969430, 2130969901};
    public static final int[] styleableIdsv5 = {2130969372};
    public static final int[] styleableIdsx5 = {2130969398, 2130969893};
    public static final int[] styleableIdsy5 = {2130969463, 2130969470};
    /**
     * styleableIdsz5 opens with 16842948, the only element of styleableIdsJ8. Its run 2130969051
     * to 2130969055 fills indices 3 to 7.
     */
    public static final int[] styleableIdsz5 = {16842948, 16842987, 16842993, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969218, 2130969555, 2130969648, 2130969663};
    /**
     * styleableIdsA5 and styleableIdsB5 each hold a single id, like styleableIdso0, styleableIdst5
     * and styleableIdsk7, so only index 0 reads them.
     */
    public static final int[] styleableIdsA5 = {2130969165};
    public static final int[] styleableIdsB5 = {2130968681};
    public static final int[] styleableIdsD5 = {16842970, 16843039, 16843296, 16843364, 2130968805, 2130968877, 2130968946, 2130969109, 2130969141, 2130969214, 2130969538, 2130969539, 2130969570, 2130969571, 2130969686, 2130969696, 2130969902};
    /**
     * styleableIdsE5 has ten ids, consecutive except that 2130968910 is missing between 2130968909
     * and 2130968911. Index i therefore gives 2130968905 + i only up to index 4; from index 5 on
     * it gives 2130968906 + i, so index 9 is 2130968915.
     */
    public static final int[] styleableIdsE5 = {2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915};
    public static final int[] styleableIdsP5 = {2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130969592, 2130969595, 2130969679, 2130969680};
    public static final int[] styleableIdsZ5 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969111, 2130969112, 2130969206, 2130969207, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969819, 2130969820, 2130969821, 2130969825, 2130969856, 2130969857, 2130969858, 2130969860};
    public static final int[] styleableIdsa6 = {2130969638, 2130969639, 2130969640};
    public static final int[] styleableIdsb6 = {16843039, 2130968614, 2130968638, 2130968659, 2130968662, 2130968663, 2130969000, 2130969382};
    public static final int[] styleableIdsk6 = {16842930, 16843126, 16843131, 16843362, 2130969500};
    public static final int[] styleableIdsl6 = {16842960, 2130968884};
    /**
     * styleableIdsm6 repeats styleableIdsh element for element, so any index from 0 to 5 returns
     * the same id from either array.
     */
    public static final int[] styleableIdsm6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] styleableIdsn6 = {16843161};
    public static final int[] styleableIdso6 = {2130968947};
    public static final int[] styleableIdsp6 = {16843044, 16843045, 16843074, 2130969629, 2130969656, 2130969700, 2130969701, 2130969705, 2130969816, 2130969817, 2130969818, 2130969855, 2130969862, 2130969863};
    public static final int[] styleableIdsq6 = {2130969887};
    public static final int[] styleableIdsr6 = {16842754, 16842994, 16843087};
    /**
     * styleableIdsv6 holds 26 ids. Indices 0 to 21 give 2130969708 + i, but 2130969730 and
     * 2130969732 are absent, so index 22 gives 2130969731 and index 25 gives 2130969735.
     */
    public static final int[] styleableIdsv6 = {2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969731, 2130969733, 2130969734, 2130969735};
    /**
     * styleableIdsW6 opens with twelve eight-digit ids. Its first six, 16842901 to 16842907, skip
     * 16842905, so 16842906 is at index 4.
     */
    public static final int[] styleableIdsW6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969092, 2130969101, 2130969741, 2130969797};
    public static final int[] styleableIdsk7 = {2130969792};
    /**
     * styleableIdsm7 contains 2130968695 to 2130968705 as an unbroken run of eleven ids starting
     * at index 5. Index 5 + k therefore gives 2130968695 + k for k from 0 to 10.
     */
    public static final int[] styleableIdsm7 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969028, 2130969115, 2130969116, 2130969117, 2130969118, 2130969123, 2130969124, 2130969125, 2130969126, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969493, 2130969494, 2130969495, 2130969513, 2130969514, 2130969515, 2130969592, 2130969595, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969693, 2130969694, 2130969695};
    public static final int[] styleableIdsy8 = {16842804, 2130969014, 2130969015};
    /**
     * styleableIdsC8 holds 30 ids, valid indices 0 to 29. Its run 2130968887 to 2130968892 sits at
     * indices 5 to 10, while the same six ids are at indices 3 to 8 in styleableIdsa.
     */
    public static final int[] styleableIdsC8 = {16842927, 16843072, 2130968713, 2130968813, 2130968814, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130969322, 2130969323, 2130969383, 2130969392, 2130969438, 2130969439, 2130969500, 2130969688, 2130969690, 2130969691, 2130969828, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969839, 2130969840};
    public static final int[] styleableIdsD8 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968662};
    /**
     * styleableIdsE8 has twelve ids. Its first eleven are styleableIdsX2's indices 1 to 11 shifted
     * down by one, so 16843840 is at index 10 here and at index 11 in X2. It ends with 2130969864.
     */
    public static final int[] styleableIdsE8 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969864};
    public static final int[] styleableIdsF8 = {16842960, 2130968652, 2130968880, 2130968881, 2130968994, 2130969217, 2130969427, 2130969482, 2130969664, 2130969865, 2130969867};
    public static final int[] styleableIdsG8 = {2130968884, 2130969551, 2130969552, 2130969553, 2130969554};
    public static final int[] styleableIdsH8 = {16842752, 16842970, 2130969465, 2130969468, 2130969808};
    public static final int[] styleableIdsI8 = {16842964, 2130968662, 2130968663};
    /**
     * The single id in styleableIdsJ8, 16842948, is also index 0 of styleableIdsa2,
     * styleableIdsb2, styleableIdsd2, styleableIdsc3 and styleableIdsz5, and index 1 of
     * styleableIdsK2 and styleableIdsd3.
     */
    public static final int[] styleableIdsJ8 = {16842948};
    /**
     * styleableIdsK8 holds three eight-digit ids. Its first, 16842960, is also index 0 of
     * styleableIdsF8, styleableIdsl6 and styleableIdsi, and index 1 of styleableIdsK4.
     */
    public static final int[] styleableIdsK8 = {16842960, 16842994, 16842995};
}

package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Each slot of cachedTargets starts as a String placeholder and is replaced in place by the
 * resolved Class, Field or Method on first use. Later calls with the same key return the cached
 * object without parsing names again. The index from lookup is shared with names, so both arrays
 * must keep the same length and order.
 *
 * Keeps two parallel tables indexed by the same slot number. cachedTargets holds an entry for
 * every slot from 0 to 2261. names holds a value only at the slots populate fills with a primitive
 * class literal: 1, 8, 9, 12, 19, 440, 770 and 1150.
 *
 * Holds a fixed-size table of entries that are computed once and then read by slot index; the
 * array reference is final, but its elements are written after creation.
 *
 * Holds three parallel static tables. Being final, each must be assigned exactly once in a static
 * initializer before any method of this class reads it.
 *
 * Static helpers only: the pack overloads box their arguments into Object arrays, and decode turns
 * an index and seed into a cached, interned string.
 */
public class ReflectionCache {

  /**
   * The element type is Object, so one slot can hold either a decode result or a Class literal.
   * Readers must check the type before casting. Must be allocated with a length of at least 4517
   * before initMembers runs, or the last store throws ArrayIndexOutOfBoundsException.
   */
  private static final Object[] cachedTargets;

  /**
   * Every slot not written by populate keeps the array default of null. A null here means the
   * matching target is not a primitive class, so callers must not treat null as a missing entry.
   */
  private static final String[] names;

  /**
   * These arrays are assigned once in static initialisation. decodedStrings must be at least as
   * long as encryptedStrings, since both are read with the same index.
   */
  private static final String[] encryptedStrings;
  private static final String[] decodedStrings;

  // One slot per decode index, 0 to 5319. The encoded strings are absent from the source, so every
  // entry of encryptedStrings stays null: the first decode throws and the class stops here.
  static {
    cachedTargets = new Object[5320];
    names = new String[5320];
    encryptedStrings = new String[5320];
    decodedStrings = new String[5320];
    populate();
    initMembers();
    fillTable();
  }

    // Decodes the encoded string in the slot picked by the key, caches it and returns the slot.
    private static int lookup(long str, long targetIndex) {
      // XORs targetIndex into both the low bits and the bits from 48 up, so one argument changes
      // both the slot choice and the key bits.
      long key = str ^ (targetIndex << 48 | targetIndex);
      // The top 18 bits pick the slot, giving 0 to 262143; that value must fit within both arrays.
      long index = key >>> 46;
      // A slot already filled in names is returned as is, so each slot's text is decoded at most
      // once.
      if (names[(int) index] != null) {
        return (int) index;
      }
      // A slot whose cachedTargets entry is not a String is returned without decoding, and its
      // names entry stays null.
      if (!(cachedTargets[(int) index] instanceof String)) {
        return (int) index;
      }
      int offset;
      // Bits 42 to 47 select the offset; the 64 branches cover every 6-bit value, with the default
      // taking 63.
      switch ((int) (key >>> 42 & 63)) {
        case 0:
          offset = 4;
          break;
        case 1:
          offset = 45;
          break;
        case 2:
          offset = 42;
          break;
        case 3:
          offset = 20;
          break;
        case 4:
          offset = 37;
          break;
        case 5:
          offset = 10;
          break;
        case 6:
          offset = 61;
          break;
        case 7:
          offset = 6;
          break;
        case 8:
          offset = 60;
          break;
        case 9:
          offset = 34;
          break;
        case 10:
          offset = 39;
          break;
        case 11:
          offset = 25;
          break;
        case 12:
          offset = 49;
          break;
        case 13:
          offset = 50;
          break;
        case 14:
          offset = 21;
          break;
        case 15:
          offset = 12;
          break;
        case 16:
          offset = 13;
          break;
        case 17:
          offset = 40;
          break;
        case 18:
          offset = 27;
          break;
        case 19:
          offset = 57;
          break;
        case 20:
          offset = 52;
          break;
        case 21:
          offset = 58;
          break;
        case 22:
          offset = 30;
          break;
        case 23:
          offset = 7;
          break;
        case 24:
          offset = 35;
          break;
        case 25:
          offset = 59;
          break;
        case 26:
          offset = 33;
          break;
        case 27:
          offset = 46;
          break;
        case 28:
          offset = 44;
          break;
        case 29:
          offset = 18;
          break;
        case 30:
          offset = 22;
          break;
        case 31:
          offset = 47;
          break;
        case 32:
          offset = 32;
          break;
        case 33:
          offset = 28;
          break;
        case 34:
          offset = 3;
          break;
        case 35:
          offset = 17;
          break;
        case 36:
          offset = 14;
          break;
        case 37:
          offset = 2;
          break;
        case 38:
          offset = 56;
          break;
        case 39:
          offset = 19;
          break;
        case 40:
          offset = 5;
          break;
        case 41:
          offset = 26;
          break;
        case 42:
          offset = 38;
          break;
        case 43:
          offset = 54;
          break;
        case 44:
          offset = 55;
          break;
        case 45:
          offset = 31;
          break;
        case 46:
          offset = 9;
          break;
        case 47:
          offset = 11;
          break;
        case 48:
          offset = 1;
          break;
        case 49:
          offset = 23;
          break;
        case 50:
          offset = 16;
          break;
        case 51:
          offset = 24;
          break;
        case 52:
          offset = 48;
          break;
        case 53:
          offset = 53;
          break;
        case 54:
          offset = 62;
          break;
        case 55:
          offset = 15;
          break;
        case 56:
          offset = 29;
          break;
        case 57:
          offset = 63;
          break;
        case 58:
          offset = 8;
          break;
        case 59:
          offset = 36;
          break;
        case 60:
          offset = 43;
          break;
        case 61:
          offset = 51;
          break;
        case 62:
          offset = 0;
          break;
        default:
          offset = 41;
          break;
      }
      int[] keyBytes = new int[6];
      for (int i = 0; i < 6; i++) {
        // Takes six 7-bit groups from bits 0 to 41, most significant first, and subtracts the
        // offset modulo 128 so each stays in 0..127. For example, a group of 3 with offset 10
        // gives 121.
        int keyByte = (int) (key >>> (7 * (5 -i))& 127) - offset;
        if (keyByte < 0) {
          keyByte += 128;
        }
        keyBytes[i] = keyByte;
      }
      char[] chars = ((String) cachedTargets[(int) index]).toCharArray();
      for (int i = 0; i < chars.length; i++) {
        // The six key values repeat every six chars.
        int keyByte = keyBytes[i % keyBytes.length];
        // A zero key value ends decoding early, and the remaining chars are kept unchanged.
        if (keyByte == 0) {
          break;
        }
        chars[i] ^= keyByte;
      }
      names[(int) index] = new String(chars);
      return (int) index;
  }

    // Fills the lookup tables with decoded entries; primitive types keep their name alongside.
    private static void populate() {
        {
            cachedTargets[0] = decode(-32140, 21190);
            // Primitive types cannot be found by name through Class.forName, so the class literal
            // is stored directly. The name goes in the parallel slot so the same index still
            // yields a string.
            cachedTargets[1] = boolean.class;
            names[1] = decode(-32139, 18744);
            cachedTargets[2] = decode(-32138, -24763);
            cachedTargets[3] = decode(-32137, 11973);
            cachedTargets[4] = decode(-32144, -7559);
            cachedTargets[5] = decode(-32143, 23862);
            cachedTargets[6] = decode(-32142, 11629);
            cachedTargets[7] = decode(-32141, -2956);
            // This is the same primitive pattern as slot 1. The class object and its name share
            // index 8, and moving either one breaks the pairing.
            cachedTargets[8] = long.class;
            names[8] = decode(-32132, 28820);
            // void.class is a valid Class object even though no value of that type exists, so it
            // belongs in the same table as the other primitives.
            cachedTargets[9] = void.class;
            names[9] = decode(-32131, 23976);
            cachedTargets[10] = decode(-32130, 29752);
            cachedTargets[11] = decode(-32129, 486);
            // This is the primitive pattern again at slot 12. Any slot that holds a class literal
            // must have its names entry written right beside it.
            cachedTargets[12] = int.class;
            names[12] = decode(-32136, 29547);
            cachedTargets[13] = decode(-32135, 27157);
            cachedTargets[14] = decode(-32134, -14110);
            cachedTargets[15] = decode(-32133, -31256);
            cachedTargets[16] = decode(-32156, -17083);
            cachedTargets[17] = decode(-32155, -13666);
            cachedTargets[18] = decode(-32154, -31778);
            // The short primitive is paired with its name at slot 19, matching the other
            // class-literal slots.
            cachedTargets[19] = short.class;
            names[19] = decode(-32153, 757);
            cachedTargets[20] = decode(-32160, 14324);
            cachedTargets[21] = decode(-32159, 2154);
            cachedTargets[22] = decode(-32158, 22522);
            cachedTargets[23] = decode(-32157, -3769);
            cachedTargets[24] = decode(-32148, 18943);
            cachedTargets[25] = decode(-32147, -9360);
            cachedTargets[26] = decode(-32146, -14620);
            cachedTargets[27] = decode(-32145, -20170);
            cachedTargets[28] = decode(-32152, -19355);
            cachedTargets[29] = decode(-32151, -31525);
            cachedTargets[30] = decode(-32150, 20435);
            cachedTargets[31] = decode(-32149, 14559);
            cachedTargets[32] = decode(-32172, 4626);
            cachedTargets[33] = decode(-32171, -4198);
            cachedTargets[34] = decode(-32170, 15260);
            cachedTargets[35] = decode(-32169, 4068);
            cachedTargets[36] = decode(-32176, -16918);
            cachedTargets[37] = decode(-32175, -23087);
            cachedTargets[38] = decode(-32174, -10725);
            cachedTargets[39] = decode(-32173, -26731);
            cachedTargets[40] = decode(-32164, 1207);
            cachedTargets[41] = decode(-32163, 13985);
            cachedTargets[42] = decode(-32162, -30780);
            cachedTargets[43] = decode(-32161, 26022);
            cachedTargets[44] = decode(-32168, 16234);
            cachedTargets[45] = decode(-32167, -12683);
            cachedTargets[46] = decode(-32166, 22351);
            cachedTargets[47] = decode(-32165, 19378);
            cachedTargets[48] = decode(-32188, 4655);
            cachedTargets[49] = decode(-32187, -29437);
            cachedTargets[50] = decode(-32186, 14503);
            cachedTargets[51] = decode(-32185, -28144);
            cachedTargets[52] = decode(-32192, 27919);
            cachedTargets[53] = decode(-32191, -31296);
            cachedTargets[54] = decode(-32190, 11927);
            cachedTargets[55] = decode(-32189, -22859);
            cachedTargets[56] = decode(-32180, -22796);
            cachedTargets[57] = decode(-32179, 8080);
            cachedTargets[58] = decode(-32178, -9615);
            cachedTargets[59] = decode(-32177, -2567);
            cachedTargets[60] = decode(-32184, 1619);
            cachedTargets[61] = decode(-32183, 7274);
            cachedTargets[62] = decode(-32182, 20535);
            cachedTargets[63] = decode(-32181, -485);
            cachedTargets[64] = decode(-32204, -32615);
            cachedTargets[65] = decode(-32203, 20788);
            cachedTargets[66] = decode(-32202, -27363);
            cachedTargets[67] = decode(-32201, -30431);
            cachedTargets[68] = decode(-32208, -16771);
            cachedTargets[69] = decode(-32207, 32722);
            cachedTargets[70] = decode(-32206, -32433);
            cachedTargets[71] = decode(-32205, -16484);
            cachedTargets[72] = decode(-32196, 23052);
            cachedTargets[73] = decode(-32195, -26515);
            cachedTargets[74] = decode(-32194, 4752);
            cachedTargets[75] = decode(-32193, -13171);
            cachedTargets[76] = decode(-32200, -856);
            cachedTargets[77] = decode(-32199, -31143);
            cachedTargets[78] = decode(-32198, -12547);
            cachedTargets[79] = decode(-32197, 5836);
            cachedTargets[80] = decode(-32220, 117);
            cachedTargets[81] = decode(-32219, -5711);
            cachedTargets[82] = decode(-32218, 1968);
            cachedTargets[83] = decode(-32217, 24670);
            cachedTargets[84] = decode(-32224, -12219);
            cachedTargets[85] = decode(-32223, -31747);
            cachedTargets[86] = decode(-32222, 2479);
            cachedTargets[87] = decode(-32221, -26964);
            cachedTargets[88] = decode(-32212, 28563);
            cachedTargets[89] = decode(-32211, 11972);
            cachedTargets[90] = decode(-32210, -4339);
            cachedTargets[91] = decode(-32209, -3713);
            cachedTargets[92] = decode(-32216, 12554);
            cachedTargets[93] = decode(-32215, -32602);
            cachedTargets[94] = decode(-32214, -4468);
            cachedTargets[95] = decode(-32213, -12903);
            cachedTargets[96] = decode(-32236, 31157);
            cachedTargets[97] = decode(-32235, -15489);
            cachedTargets[98] = decode(-32234, -10149);
            cachedTargets[99] = decode(-32233, 22527);
            cachedTargets[100] = decode(-32240, 13805);
            cachedTargets[101] = decode(-32239, -14104);
            cachedTargets[102] = decode(-32238, -31554);
            cachedTargets[103] = decode(-32237, -30054);
            cachedTargets[104] = decode(-32228, 14071);
            cachedTargets[105] = decode(-32227, -16245);
            cachedTargets[106] = decode(-32226, 31221);
            cachedTargets[107] = decode(-32225, 14369);
            cachedTargets[108] = decode(-32232, 6164);
            cachedTargets[109] = decode(-32231, -18597);
            cachedTargets[110] = decode(-32230, 27516);
            cachedTargets[111] = decode(-32229, 6826);
            cachedTargets[112] = decode(-32252, 11032);
            cachedTargets[113] = decode(-32251, 21960);
            cachedTargets[114] = decode(-32250, 81);
            cachedTargets[115] = decode(-32249, 1757);
            cachedTargets[116] = decode(-32256, -15298);
            cachedTargets[117] = decode(-32255, -18104);
            cachedTargets[118] = decode(-32254, -30072);
            cachedTargets[119] = decode(-32253, -5957);
            cachedTargets[120] = decode(-32244, 3405);
            cachedTargets[121] = decode(-32243, 6361);
            cachedTargets[122] = decode(-32242, 9152);
            cachedTargets[123] = decode(-32241, -26404);
            cachedTargets[124] = decode(-32248, -27040);
            cachedTargets[125] = decode(-32247, 15832);
            cachedTargets[126] = decode(-32246, 5945);
            cachedTargets[127] = decode(-32245, 6264);
            cachedTargets[128] = decode(-32012, -9659);
            cachedTargets[129] = decode(-32011, -10739);
            cachedTargets[130] = decode(-32010, 6100);
            cachedTargets[131] = decode(-32009, -9652);
            cachedTargets[132] = decode(-32016, -8459);
            cachedTargets[133] = decode(-32015, -537);
            cachedTargets[134] = decode(-32014, 19108);
            cachedTargets[135] = decode(-32013, 17167);
            cachedTargets[136] = decode(-32004, -6572);
            cachedTargets[137] = decode(-32003, -1493);
            cachedTargets[138] = decode(-32002, -10372);
            cachedTargets[139] = decode(-32001, -11383);
            cachedTargets[140] = decode(-32008, -30897);
            cachedTargets[141] = decode(-32007, 22416);
            cachedTargets[142] = decode(-32006, -10685);
            cachedTargets[143] = decode(-32005, -15120);
            cachedTargets[144] = decode(-32028, 29706);
            cachedTargets[145] = decode(-32027, -30254);
            cachedTargets[146] = decode(-32026, 17178);
            cachedTargets[147] = decode(-32025, -22984);
            cachedTargets[148] = decode(-32032, 22105);
            cachedTargets[149] = decode(-32031, -15782);
            cachedTargets[150] = decode(-32030, -30080);
            cachedTargets[151] = decode(-32029, -21273);
            cachedTargets[152] = decode(-32020, -17092);
            cachedTargets[153] = decode(-32019, -30512);
            cachedTargets[154] = decode(-32018, -3296);
            cachedTargets[155] = decode(-32017, -16217);
            cachedTargets[156] = decode(-32024, -29061);
            cachedTargets[157] = decode(-32023, 2804);
            cachedTargets[158] = decode(-32022, 30184);
            cachedTargets[159] = decode(-32021, 21953);
            cachedTargets[160] = decode(-32044, -23426);
            cachedTargets[161] = decode(-32043, 20853);
            cachedTargets[162] = decode(-32042, -23859);
            cachedTargets[163] = decode(-32041, -15343);
            cachedTargets[164] = decode(-32048, 18442);
            cachedTargets[165] = decode(-32047, -13338);
            cachedTargets[166] = decode(-32046, 30218);
            cachedTargets[167] = decode(-32045, -19440);
            cachedTargets[168] = decode(-32036, -17421);
            cachedTargets[169] = decode(-32035, 8928);
            cachedTargets[170] = decode(-32034, -3710);
            cachedTargets[171] = decode(-32033, 32171);
            cachedTargets[172] = decode(-32040, -20432);
            cachedTargets[173] = decode(-32039, 29355);
            cachedTargets[174] = decode(-32038, -10033);
            cachedTargets[175] = decode(-32037, -8252);
            cachedTargets[176] = decode(-32060, -1686);
            cachedTargets[177] = decode(-32059, -31658);
            cachedTargets[178] = decode(-32058, -8266);
            cachedTargets[179] = decode(-32057, -27845);
            cachedTargets[180] = decode(-32064, 25266);
            cachedTargets[181] = decode(-32063, 1400);
            cachedTargets[182] = decode(-32062, 23793);
            cachedTargets[183] = decode(-32061, 8016);
            cachedTargets[184] = decode(-32052, 28001);
            cachedTargets[185] = decode(-32051, 24109);
            cachedTargets[186] = decode(-32050, 26303);
            cachedTargets[187] = decode(-32049, 2540);
            cachedTargets[188] = decode(-32056, -30985);
            cachedTargets[189] = decode(-32055, 22642);
            cachedTargets[190] = decode(-32054, -13357);
            cachedTargets[191] = decode(-32053, -28250);
            cachedTargets[192] = decode(-32076, -22718);
            cachedTargets[193] = decode(-32075, 19039);
            cachedTargets[194] = decode(-32074, -23445);
            cachedTargets[195] = decode(-32073, -2115);
            cachedTargets[196] = decode(-32080, -26789);
            cachedTargets[197] = decode(-32079, -32178);
            cachedTargets[198] = decode(-32078, -6438);
            cachedTargets[199] = decode(-32077, 21353);
            cachedTargets[200] = decode(-32068, -30479);
            cachedTargets[201] = decode(-32067, 3648);
            cachedTargets[202] = decode(-32066, 25893);
            cachedTargets[203] = decode(-32065, -18278);
            cachedTargets[204] = decode(-32072, -12633);
            cachedTargets[205] = decode(-32071, 3251);
            cachedTargets[206] = decode(-32070, -104);
            cachedTargets[207] = decode(-32069, 21678);
            cachedTargets[208] = decode(-32092, -18875);
            cachedTargets[209] = decode(-32091, 4795);
            cachedTargets[210] = decode(-32090, -12587);
            cachedTargets[211] = decode(-32089, 4186);
            cachedTargets[212] = decode(-32096, -1197);
            cachedTargets[213] = decode(-32095, 17174);
            cachedTargets[214] = decode(-32094, 21837);
            cachedTargets[215] = decode(-32093, -10293);
            cachedTargets[216] = decode(-32084, -25611);
            cachedTargets[217] = decode(-32083, 22099);
            cachedTargets[218] = decode(-32082, -22029);
            cachedTargets[219] = decode(-32081, -24338);
            cachedTargets[220] = decode(-32088, -27767);
            cachedTargets[221] = decode(-32087, -32295);
            cachedTargets[222] = decode(-32086, -23483);
            cachedTargets[223] = decode(-32085, -19342);
            cachedTargets[224] = decode(-32108, -13801);
            cachedTargets[225] = decode(-32107, -2744);
            cachedTargets[226] = decode(-32106, -28772);
            cachedTargets[227] = decode(-32105, -29073);
            cachedTargets[228] = decode(-32112, 946);
            cachedTargets[229] = decode(-32111, -1715);
            cachedTargets[230] = decode(-32110, 22702);
            cachedTargets[231] = decode(-32109, 22671);
            cachedTargets[232] = decode(-32100, -18239);
            cachedTargets[233] = decode(-32099, 11443);
            cachedTargets[234] = decode(-32098, 3180);
            cachedTargets[235] = decode(-32097, -4769);
            cachedTargets[236] = decode(-32104, 12944);
            cachedTargets[237] = decode(-32103, -28352);
            cachedTargets[238] = decode(-32102, 22324);
            cachedTargets[239] = decode(-32101, 16595);
            cachedTargets[240] = decode(-32124, 2640);
            cachedTargets[241] = decode(-32123, 23906);
            cachedTargets[242] = decode(-32122, 31930);
            cachedTargets[243] = decode(-32121, 16731);
            cachedTargets[244] = decode(-32128, -6540);
            cachedTargets[245] = decode(-32127, 29392);
            cachedTargets[246] = decode(-32126, -15678);
            cachedTargets[247] = decode(-32125, 14767);
            cachedTargets[248] = decode(-32116, -2693);
            cachedTargets[249] = decode(-32115, -2006);
            cachedTargets[250] = decode(-32114, -8712);
            cachedTargets[251] = decode(-32113, -26487);
            cachedTargets[252] = decode(-32120, -10128);
            cachedTargets[253] = decode(-32119, 19864);
            cachedTargets[254] = decode(-32118, -8445);
            cachedTargets[255] = decode(-32117, -18858);
            cachedTargets[256] = decode(-31884, 31299);
            cachedTargets[257] = decode(-31883, 18209);
            cachedTargets[258] = decode(-31882, 9878);
            cachedTargets[259] = decode(-31881, 22960);
            cachedTargets[260] = decode(-31888, -7243);
            cachedTargets[261] = decode(-31887, -9281);
            cachedTargets[262] = decode(-31886, 32508);
            cachedTargets[263] = decode(-31885, -1339);
            cachedTargets[264] = decode(-31876, 12031);
            cachedTargets[265] = decode(-31875, 32174);
            cachedTargets[266] = decode(-31874, -16703);
            cachedTargets[267] = decode(-31873, -20029);
            cachedTargets[268] = decode(-31880, 26985);
            cachedTargets[269] = decode(-31879, 9126);
            cachedTargets[270] = decode(-31878, 5720);
            cachedTargets[271] = decode(-31877, 24712);
            cachedTargets[272] = decode(-31900, 6001);
            cachedTargets[273] = decode(-31899, -14619);
            cachedTargets[274] = decode(-31898, 22223);
            cachedTargets[275] = decode(-31897, -8996);
            cachedTargets[276] = decode(-31904, 16892);
            cachedTargets[277] = decode(-31903, 18943);
            cachedTargets[278] = decode(-31902, 21550);
            cachedTargets[279] = decode(-31901, 30283);
            cachedTargets[280] = decode(-31892, 13055);
            cachedTargets[281] = decode(-31891, -2765);
            cachedTargets[282] = decode(-31890, 23392);
            cachedTargets[283] = decode(-31889, -7889);
            cachedTargets[284] = decode(-31896, -24672);
            cachedTargets[285] = decode(-31895, -32280);
            cachedTargets[286] = decode(-31894, -26862);
            cachedTargets[287] = decode(-31893, -5531);
            cachedTargets[288] = decode(-31916, 13824);
            cachedTargets[289] = decode(-31915, 21911);
            cachedTargets[290] = decode(-31914, -14933);
            cachedTargets[291] = decode(-31913, -26752);
            cachedTargets[292] = decode(-31920, 29195);
            cachedTargets[293] = decode(-31919, 1307);
            cachedTargets[294] = decode(-31918, -16659);
            cachedTargets[295] = decode(-31917, -9367);
            cachedTargets[296] = decode(-31908, -7954);
            cachedTargets[297] = decode(-31907, 3156);
            cachedTargets[298] = decode(-31906, -681);
            cachedTargets[299] = decode(-31905, -23371);
            cachedTargets[300] = decode(-31912, -21171);
            cachedTargets[301] = decode(-31911, 16754);
            cachedTargets[302] = decode(-31910, -30174);
            cachedTargets[303] = decode(-31909, -5038);
            cachedTargets[304] = decode(-31932, -32339);
            cachedTargets[305] = decode(-31931, -20639);
            cachedTargets[306] = decode(-31930, -2377);
            cachedTargets[307] = decode(-31929, -2855);
            cachedTargets[308] = decode(-31936, -5976);
            cachedTargets[309] = decode(-31935, -16558);
            cachedTargets[310] = decode(-31934, -24755);
            cachedTargets[311] = decode(-31933, 25873);
            cachedTargets[312] = decode(-31924, -3482);
            cachedTargets[313] = decode(-31923, 2330);
            cachedTargets[314] = decode(-31922, 13785);
            cachedTargets[315] = decode(-31921, -5233);
            cachedTargets[316] = decode(-31928, -12743);
            cachedTargets[317] = decode(-31927, 1863);
            cachedTargets[318] = decode(-31926, 27109);
            cachedTargets[319] = decode(-31925, 17014);
            cachedTargets[320] = decode(-31948, 6841);
            cachedTargets[321] = decode(-31947, 9187);
            cachedTargets[322] = decode(-31946, -21498);
            cachedTargets[323] = decode(-31945, 15314);
            cachedTargets[324] = decode(-31952, -23950);
            cachedTargets[325] = decode(-31951, -15287);
            cachedTargets[326] = decode(-31950, 31180);
            cachedTargets[327] = decode(-31949, -15461);
            cachedTargets[328] = decode(-31940, -15525);
            cachedTargets[329] = decode(-31939, -21138);
            cachedTargets[330] = decode(-31938, -27249);
            cachedTargets[331] = decode(-31937, 1633);
            cachedTargets[332] = decode(-31944, 31510);
            cachedTargets[333] = decode(-31943, 9620);
            cachedTargets[334] = decode(-31942, -6581);
            cachedTargets[335] = decode(-31941, 13995);
            cachedTargets[336] = decode(-31964, 8967);
            cachedTargets[337] = decode(-31963, 4217);
            cachedTargets[338] = decode(-31962, 3147);
            cachedTargets[339] = decode(-31961, -8108);
            cachedTargets[340] = decode(-31968, 26824);
            cachedTargets[341] = decode(-31967, -11093);
            cachedTargets[342] = decode(-31966, -23860);
            cachedTargets[343] = decode(-31965, 644);
            cachedTargets[344] = decode(-31956, 24184);
            cachedTargets[345] = decode(-31955, -28672);
            cachedTargets[346] = decode(-31954, -23342);
            cachedTargets[347] = decode(-31953, 5122);
            cachedTargets[348] = decode(-31960, 1468);
            cachedTargets[349] = decode(-31959, 10001);
            cachedTargets[350] = decode(-31958, -9846);
            cachedTargets[351] = decode(-31957, -31488);
            cachedTargets[352] = decode(-31980, 6895);
            cachedTargets[353] = decode(-31979, 27519);
            cachedTargets[354] = decode(-31978, -18977);
            cachedTargets[355] = decode(-31977, 19259);
            cachedTargets[356] = decode(-31984, 31594);
            cachedTargets[357] = decode(-31983, -6326);
            cachedTargets[358] = decode(-31982, -1009);
            cachedTargets[359] = decode(-31981, -9643);
            cachedTargets[360] = decode(-31972, 16628);
            cachedTargets[361] = decode(-31971, -16028);
            cachedTargets[362] = decode(-31970, -2298);
            cachedTargets[363] = decode(-31969, 1545);
            cachedTargets[364] = decode(-31976, 8316);
            cachedTargets[365] = decode(-31975, -21724);
            cachedTargets[366] = decode(-31974, -16134);
            cachedTargets[367] = decode(-31973, 26848);
            cachedTargets[368] = decode(-31996, -4719);
            cachedTargets[369] = decode(-31995, 5222);
            cachedTargets[370] = decode(-31994, -12554);
            cachedTargets[371] = decode(-31993, -21865);
            cachedTargets[372] = decode(-32000, -12816);
            cachedTargets[373] = decode(-31999, 8391);
            cachedTargets[374] = decode(-31998, 18042);
            cachedTargets[375] = decode(-31997, -11258);
            cachedTargets[376] = decode(-31988, -729);
            cachedTargets[377] = decode(-31987, -4960);
            cachedTargets[378] = decode(-31986, -6495);
            cachedTargets[379] = decode(-31985, 18492);
            cachedTargets[380] = decode(-31992, -16581);
            cachedTargets[381] = decode(-31991, 17538);
            cachedTargets[382] = decode(-31990, 22429);
            cachedTargets[383] = decode(-31989, 21442);
            cachedTargets[384] = decode(-31756, -18782);
            cachedTargets[385] = decode(-31755, 23000);
            cachedTargets[386] = decode(-31754, -15507);
            cachedTargets[387] = decode(-31753, 29123);
            cachedTargets[388] = decode(-31760, -14796);
            cachedTargets[389] = decode(-31759, 13886);
            cachedTargets[390] = decode(-31758, -15180);
            cachedTargets[391] = decode(-31757, -3936);
            cachedTargets[392] = decode(-31748, 268);
            cachedTargets[393] = decode(-31747, -18702);
            cachedTargets[394] = decode(-31746, 27531);
            cachedTargets[395] = decode(-31745, -18312);
            cachedTargets[396] = decode(-31752, -20592);
            cachedTargets[397] = decode(-31751, 3566);
            cachedTargets[398] = decode(-31750, 2072);
            cachedTargets[399] = decode(-31749, 19973);
            cachedTargets[400] = decode(-31772, -23988);
            cachedTargets[401] = decode(-31771, -24835);
            cachedTargets[402] = decode(-31770, -3909);
            cachedTargets[403] = decode(-31769, 7676);
            cachedTargets[404] = decode(-31776, -19273);
            cachedTargets[405] = decode(-31775, -26866);
            cachedTargets[406] = decode(-31774, 31728);
            cachedTargets[407] = decode(-31773, -13809);
            cachedTargets[408] = decode(-31764, 21141);
            cachedTargets[409] = decode(-31763, -5288);
            cachedTargets[410] = decode(-31762, 21187);
            cachedTargets[411] = decode(-31761, -11500);
            cachedTargets[412] = decode(-31768, -5904);
            cachedTargets[413] = decode(-31767, -21790);
            cachedTargets[414] = decode(-31766, 22068);
            cachedTargets[415] = decode(-31765, 28088);
            cachedTargets[416] = decode(-31788, -8235);
            cachedTargets[417] = decode(-31787, 29225);
            cachedTargets[418] = decode(-31786, 25081);
            cachedTargets[419] = decode(-31785, 24203);
            cachedTargets[420] = decode(-31792, -2298);
            cachedTargets[421] = decode(-31791, -29155);
            cachedTargets[422] = decode(-31790, -1058);
            cachedTargets[423] = decode(-31789, 26711);
            cachedTargets[424] = decode(-31780, -4226);
            cachedTargets[425] = decode(-31779, 7796);
            cachedTargets[426] = decode(-31778, 14084);
            cachedTargets[427] = decode(-31777, 10663);
            cachedTargets[428] = decode(-31784, -26394);
            cachedTargets[429] = decode(-31783, -24057);
            cachedTargets[430] = decode(-31782, 20736);
            cachedTargets[431] = decode(-31781, 27692);
            cachedTargets[432] = decode(-31804, -7310);
            cachedTargets[433] = decode(-31803, 24880);
            cachedTargets[434] = decode(-31802, 10660);
            cachedTargets[435] = decode(-31801, 13089);
            cachedTargets[436] = decode(-31808, 5741);
            cachedTargets[437] = decode(-31807, 28827);
            cachedTargets[438] = decode(-31806, -30071);
            cachedTargets[439] = decode(-31805, -14292);
            // This is the only primitive slot in this run after slot 19. Slots 20 through 439 hold
            // decode results only and leave their names entry null.
            cachedTargets[440] = char.class;
            names[440] = decode(-31796, -12419);
            cachedTargets[441] = decode(-31795, -3298);
            cachedTargets[442] = decode(-31794, -26257);
            cachedTargets[443] = decode(-31793, 1345);
            cachedTargets[444] = decode(-31800, -5022);
            cachedTargets[445] = decode(-31799, -10196);
            cachedTargets[446] = decode(-31798, -14787);
            cachedTargets[447] = decode(-31797, 15678);
            cachedTargets[448] = decode(-31820, 17556);
            cachedTargets[449] = decode(-31819, 31071);
            cachedTargets[450] = decode(-31818, -27593);
            cachedTargets[451] = decode(-31817, 25777);
            cachedTargets[452] = decode(-31824, -23092);
            cachedTargets[453] = decode(-31823, 27859);
            cachedTargets[454] = decode(-31822, -21204);
            cachedTargets[455] = decode(-31821, -6711);
            cachedTargets[456] = decode(-31812, 27615);
            cachedTargets[457] = decode(-31811, -19164);
            cachedTargets[458] = decode(-31810, -26335);
            cachedTargets[459] = decode(-31809, 18973);
            cachedTargets[460] = decode(-31816, 15545);
            cachedTargets[461] = decode(-31815, -15220);
            cachedTargets[462] = decode(-31814, 28522);
            cachedTargets[463] = decode(-31813, 16600);
            cachedTargets[464] = decode(-31836, 2924);
            cachedTargets[465] = decode(-31835, 21241);
            cachedTargets[466] = decode(-31834, -10639);
            cachedTargets[467] = decode(-31833, -24518);
            cachedTargets[468] = decode(-31840, -31728);
            cachedTargets[469] = decode(-31839, -16414);
            cachedTargets[470] = decode(-31838, -14673);
            cachedTargets[471] = decode(-31837, 28192);
            cachedTargets[472] = decode(-31828, -10610);
            cachedTargets[473] = decode(-31827, 12884);
            cachedTargets[474] = decode(-31826, 8216);
            cachedTargets[475] = decode(-31825, 19810);
            cachedTargets[476] = decode(-31832, 3274);
            cachedTargets[477] = decode(-31831, -13673);
            cachedTargets[478] = decode(-31830, 30898);
            cachedTargets[479] = decode(-31829, -18794);
            cachedTargets[480] = decode(-31852, -18433);
            cachedTargets[481] = decode(-31851, 26866);
            cachedTargets[482] = decode(-31850, 24897);
            cachedTargets[483] = decode(-31849, -27474);
            cachedTargets[484] = decode(-31856, 16689);
            cachedTargets[485] = decode(-31855, 1517);
            cachedTargets[486] = decode(-31854, -25695);
            cachedTargets[487] = decode(-31853, -24858);
            cachedTargets[488] = decode(-31844, -9241);
            cachedTargets[489] = decode(-31843, 9992);
            cachedTargets[490] = decode(-31842, -28450);
            cachedTargets[491] = decode(-31841, 8883);
            cachedTargets[492] = decode(-31848, 4751);
            cachedTargets[493] = decode(-31847, 159);
            cachedTargets[494] = decode(-31846, 20659);
            cachedTargets[495] = decode(-31845, 10478);
            cachedTargets[496] = decode(-31868, 28230);
            cachedTargets[497] = decode(-31867, 25224);
            cachedTargets[498] = decode(-31866, -31976);
            cachedTargets[499] = decode(-31865, -21579);
            cachedTargets[500] = decode(-31872, 11047);
            cachedTargets[501] = decode(-31871, 32209);
            cachedTargets[502] = decode(-31870, 26964);
            cachedTargets[503] = decode(-31869, -29498);
            cachedTargets[504] = decode(-31860, -6367);
            cachedTargets[505] = decode(-31859, -3362);
            cachedTargets[506] = decode(-31858, 28454);
            cachedTargets[507] = decode(-31857, 994);
            cachedTargets[508] = decode(-31864, -31173);
            cachedTargets[509] = decode(-31863, -6419);
            cachedTargets[510] = decode(-31862, 4217);
            cachedTargets[511] = decode(-31861, -27947);
            cachedTargets[512] = decode(-32652, -17009);
            cachedTargets[513] = decode(-32651, -27886);
            cachedTargets[514] = decode(-32650, 843);
            cachedTargets[515] = decode(-32649, 227);
            cachedTargets[516] = decode(-32656, 8180);
            cachedTargets[517] = decode(-32655, 11282);
            cachedTargets[518] = decode(-32654, 8879);
            cachedTargets[519] = decode(-32653, 18453);
            cachedTargets[520] = decode(-32644, -19599);
            cachedTargets[521] = decode(-32643, -4066);
            cachedTargets[522] = decode(-32642, -6826);
            cachedTargets[523] = decode(-32641, -18947);
            cachedTargets[524] = decode(-32648, -2775);
            cachedTargets[525] = decode(-32647, 23431);
            cachedTargets[526] = decode(-32646, 23686);
            cachedTargets[527] = decode(-32645, -11670);
            cachedTargets[528] = decode(-32668, 17609);
            cachedTargets[529] = decode(-32667, -25123);
            cachedTargets[530] = decode(-32666, -818);
            cachedTargets[531] = decode(-32665, -19336);
            cachedTargets[532] = decode(-32672, 21511);
            cachedTargets[533] = decode(-32671, 25788);
            cachedTargets[534] = decode(-32670, -18256);
            cachedTargets[535] = decode(-32669, 1872);
            cachedTargets[536] = decode(-32660, -21096);
            cachedTargets[537] = decode(-32659, 29352);
            cachedTargets[538] = decode(-32658, -20048);
            cachedTargets[539] = decode(-32657, -23766);
            cachedTargets[540] = decode(-32664, 23167);
            cachedTargets[541] = decode(-32663, -2095);
            cachedTargets[542] = decode(-32662, 1842);
            cachedTargets[543] = decode(-32661, 18804);
            cachedTargets[544] = decode(-32684, -30288);
            cachedTargets[545] = decode(-32683, 8974);
            cachedTargets[546] = decode(-32682, -14073);
            cachedTargets[547] = decode(-32681, -20790);
            cachedTargets[548] = decode(-32688, 22292);
            cachedTargets[549] = decode(-32687, -28967);
            cachedTargets[550] = decode(-32686, -4353);
            cachedTargets[551] = decode(-32685, -11058);
            cachedTargets[552] = decode(-32676, -29306);
            cachedTargets[553] = decode(-32675, 20592);
            cachedTargets[554] = decode(-32674, 22692);
            cachedTargets[555] = decode(-32673, 7397);
            cachedTargets[556] = decode(-32680, -26769);
            cachedTargets[557] = decode(-32679, -27190);
            cachedTargets[558] = decode(-32678, 7159);
            cachedTargets[559] = decode(-32677, 29086);
            cachedTargets[560] = decode(-32700, 5398);
            cachedTargets[561] = decode(-32699, 21339);
            cachedTargets[562] = decode(-32698, 6625);
            cachedTargets[563] = decode(-32697, -14525);
            cachedTargets[564] = decode(-32704, -11752);
            cachedTargets[565] = decode(-32703, 20700);
            cachedTargets[566] = decode(-32702, 24645);
            cachedTargets[567] = decode(-32701, -1575);
            cachedTargets[568] = decode(-32692, 16160);
            cachedTargets[569] = decode(-32691, 21452);
            cachedTargets[570] = decode(-32690, 20309);
            cachedTargets[571] = decode(-32689, -2602);
            cachedTargets[572] = decode(-32696, 29006);
            cachedTargets[573] = decode(-32695, 2549);
            cachedTargets[574] = decode(-32694, -27376);
            cachedTargets[575] = decode(-32693, 2541);
            cachedTargets[576] = decode(-32716, 1929);
            cachedTargets[577] = decode(-32715, -5089);
            cachedTargets[578] = decode(-32714, 4108);
            cachedTargets[579] = decode(-32713, -10625);
            cachedTargets[580] = decode(-32720, 24247);
            cachedTargets[581] = decode(-32719, 20473);
            cachedTargets[582] = decode(-32718, 17633);
            cachedTargets[583] = decode(-32717, 1828);
            cachedTargets[584] = decode(-32708, -29794);
            cachedTargets[585] = decode(-32707, -16441);
            cachedTargets[586] = decode(-32706, -522);
            cachedTargets[587] = decode(-32705, -13452);
            cachedTargets[588] = decode(-32712, -21196);
            cachedTargets[589] = decode(-32711, -27546);
            cachedTargets[590] = decode(-32710, -30951);
            cachedTargets[591] = decode(-32709, 22789);
            cachedTargets[592] = decode(-32732, 16980);
            cachedTargets[593] = decode(-32731, 26776);
            cachedTargets[594] = decode(-32730, 222);
            cachedTargets[595] = decode(-32729, -15719);
            cachedTargets[596] = decode(-32736, -27347);
            cachedTargets[597] = decode(-32735, 25215);
            cachedTargets[598] = decode(-32734, -15689);
            cachedTargets[599] = decode(-32733, 21347);
            cachedTargets[600] = decode(-32724, -5409);
            cachedTargets[601] = decode(-32723, 24068);
            cachedTargets[602] = decode(-32722, -13231);
            cachedTargets[603] = decode(-32721, 14817);
            cachedTargets[604] = decode(-32728, 11482);
            cachedTargets[605] = decode(-32727, -15424);
            cachedTargets[606] = decode(-32726, 18751);
            cachedTargets[607] = decode(-32725, -30660);
            cachedTargets[608] = decode(-32748, 25896);
            cachedTargets[609] = decode(-32747, 26453);
            cachedTargets[610] = decode(-32746, 17250);
            cachedTargets[611] = decode(-32745, -29527);
            cachedTargets[612] = decode(-32752, -6310);
            cachedTargets[613] = decode(-32751, -14441);
            cachedTargets[614] = decode(-32750, 8575);
            cachedTargets[615] = decode(-32749, 24453);
            cachedTargets[616] = decode(-32740, 29360);
            cachedTargets[617] = decode(-32739, -9527);
            cachedTargets[618] = decode(-32738, 12111);
            cachedTargets[619] = decode(-32737, 6118);
            cachedTargets[620] = decode(-32744, -27031);
            cachedTargets[621] = decode(-32743, 841);
            cachedTargets[622] = decode(-32742, -1700);
            cachedTargets[623] = decode(-32741, -8127);
            cachedTargets[624] = decode(-32764, 23349);
            cachedTargets[625] = decode(-32763, -27122);
            cachedTargets[626] = decode(-32762, -3471);
            cachedTargets[627] = decode(-32761, 21628);
            cachedTargets[628] = decode(-32768, 21503);
            cachedTargets[629] = decode(-32767, 4659);
            cachedTargets[630] = decode(-32766, -30958);
            cachedTargets[631] = decode(-32765, 5751);
            cachedTargets[632] = decode(-32756, 30885);
            cachedTargets[633] = decode(-32755, -11840);
            cachedTargets[634] = decode(-32754, 30578);
            cachedTargets[635] = decode(-32753, 9902);
            cachedTargets[636] = decode(-32760, -9372);
            cachedTargets[637] = decode(-32759, -12265);
            cachedTargets[638] = decode(-32758, 10722);
            cachedTargets[639] = decode(-32757, -16587);
            cachedTargets[640] = decode(-32524, -28755);
            cachedTargets[641] = decode(-32523, -6971);
            cachedTargets[642] = decode(-32522, 29586);
            cachedTargets[643] = decode(-32521, 23653);
            cachedTargets[644] = decode(-32528, -23075);
            cachedTargets[645] = decode(-32527, -7103);
            cachedTargets[646] = decode(-32526, -2113);
            cachedTargets[647] = decode(-32525, -5253);
            cachedTargets[648] = decode(-32516, 1147);
            cachedTargets[649] = decode(-32515, -10842);
            cachedTargets[650] = decode(-32514, -2146);
            cachedTargets[651] = decode(-32513, 30046);
            cachedTargets[652] = decode(-32520, -12519);
            cachedTargets[653] = decode(-32519, 27968);
            cachedTargets[654] = decode(-32518, -1619);
            cachedTargets[655] = decode(-32517, 2796);
            cachedTargets[656] = decode(-32540, -18494);
            cachedTargets[657] = decode(-32539, -22840);
            cachedTargets[658] = decode(-32538, -20292);
            cachedTargets[659] = decode(-32537, -18687);
            cachedTargets[660] = decode(-32544, 25294);
            cachedTargets[661] = decode(-32543, -4714);
            cachedTargets[662] = decode(-32542, -5989);
            cachedTargets[663] = decode(-32541, 11108);
            cachedTargets[664] = decode(-32532, -16657);
            cachedTargets[665] = decode(-32531, -7349);
            cachedTargets[666] = decode(-32530, -22388);
            cachedTargets[667] = decode(-32529, 3371);
            cachedTargets[668] = decode(-32536, 2444);
            cachedTargets[669] = decode(-32535, 1492);
            cachedTargets[670] = decode(-32534, -31794);
            cachedTargets[671] = decode(-32533, 24486);
            cachedTargets[672] = decode(-32556, -2111);
            cachedTargets[673] = decode(-32555, -9531);
            cachedTargets[674] = decode(-32554, -831);
            cachedTargets[675] = decode(-32553, -13314);
            cachedTargets[676] = decode(-32560, -27107);
            cachedTargets[677] = decode(-32559, -20212);
            cachedTargets[678] = decode(-32558, 18422);
            cachedTargets[679] = decode(-32557, 21910);
            cachedTargets[680] = decode(-32548, -18910);
            cachedTargets[681] = decode(-32547, 20249);
            cachedTargets[682] = decode(-32546, 6022);
            cachedTargets[683] = decode(-32545, -29808);
            cachedTargets[684] = decode(-32552, 1039);
            cachedTargets[685] = decode(-32551, -31721);
            cachedTargets[686] = decode(-32550, 4266);
            cachedTargets[687] = decode(-32549, 26012);
            cachedTargets[688] = decode(-32572, -9240);
            cachedTargets[689] = decode(-32571, -17370);
            cachedTargets[690] = decode(-32570, 25665);
            cachedTargets[691] = decode(-32569, -20488);
            cachedTargets[692] = decode(-32576, -1160);
            cachedTargets[693] = decode(-32575, -10835);
            cachedTargets[694] = decode(-32574, -6733);
            cachedTargets[695] = decode(-32573, 27306);
            cachedTargets[696] = decode(-32564, -11895);
            cachedTargets[697] = decode(-32563, 23583);
            cachedTargets[698] = decode(-32562, -31620);
            cachedTargets[699] = decode(-32561, 31355);
            cachedTargets[700] = decode(-32568, -13650);
            cachedTargets[701] = decode(-32567, 25365);
            cachedTargets[702] = decode(-32566, -20196);
            cachedTargets[703] = decode(-32565, -30807);
            cachedTargets[704] = decode(-32588, 18420);
            cachedTargets[705] = decode(-32587, 6686);
            cachedTargets[706] = decode(-32586, 4545);
            cachedTargets[707] = decode(-32585, 21052);
            cachedTargets[708] = decode(-32592, 21131);
            cachedTargets[709] = decode(-32591, -30890);
            cachedTargets[710] = decode(-32590, 18605);
            cachedTargets[711] = decode(-32589, -10925);
            cachedTargets[712] = decode(-32580, -21989);
            cachedTargets[713] = decode(-32579, 7788);
            cachedTargets[714] = decode(-32578, 7992);
            cachedTargets[715] = decode(-32577, 12598);
            cachedTargets[716] = decode(-32584, 1619);
            cachedTargets[717] = decode(-32583, -30775);
            cachedTargets[718] = decode(-32582, -6365);
            cachedTargets[719] = decode(-32581, 1537);
            cachedTargets[720] = decode(-32604, 28058);
            cachedTargets[721] = decode(-32603, 7707);
            cachedTargets[722] = decode(-32602, 3913);
            cachedTargets[723] = decode(-32601, 4428);
            cachedTargets[724] = decode(-32608, 12602);
            cachedTargets[725] = decode(-32607, -12599);
            cachedTargets[726] = decode(-32606, -10242);
            cachedTargets[727] = decode(-32605, -31675);
            cachedTargets[728] = decode(-32596, -28808);
            cachedTargets[729] = decode(-32595, 261);
            cachedTargets[730] = decode(-32594, -7344);
            cachedTargets[731] = decode(-32593, 15358);
            cachedTargets[732] = decode(-32600, -4833);
            cachedTargets[733] = decode(-32599, 19668);
            cachedTargets[734] = decode(-32598, 1532);
            cachedTargets[735] = decode(-32597, 8623);
            cachedTargets[736] = decode(-32620, 1032);
            cachedTargets[737] = decode(-32619, -8955);
            cachedTargets[738] = decode(-32618, 21291);
            cachedTargets[739] = decode(-32617, 27557);
            cachedTargets[740] = decode(-32624, 31734);
            cachedTargets[741] = decode(-32623, -14828);
            cachedTargets[742] = decode(-32622, 17177);
            cachedTargets[743] = decode(-32621, 26912);
            cachedTargets[744] = decode(-32612, -1185);
            cachedTargets[745] = decode(-32611, -27653);
            cachedTargets[746] = decode(-32610, -4954);
            cachedTargets[747] = decode(-32609, -15891);
            cachedTargets[748] = decode(-32616, 28763);
            cachedTargets[749] = decode(-32615, 12887);
            cachedTargets[750] = decode(-32614, -20524);
            cachedTargets[751] = decode(-32613, -31990);
            cachedTargets[752] = decode(-32636, -9049);
            cachedTargets[753] = decode(-32635, -23538);
            cachedTargets[754] = decode(-32634, 13711);
            cachedTargets[755] = decode(-32633, -9511);
            cachedTargets[756] = decode(-32640, -25564);
            cachedTargets[757] = decode(-32639, -28634);
            cachedTargets[758] = decode(-32638, 11453);
            cachedTargets[759] = decode(-32637, 4651);
            cachedTargets[760] = decode(-32628, 25661);
            cachedTargets[761] = decode(-32627, -17670);
            cachedTargets[762] = decode(-32626, -986);
            cachedTargets[763] = decode(-32625, -23906);
            cachedTargets[764] = decode(-32632, -2758);
            cachedTargets[765] = decode(-32631, -26551);
            cachedTargets[766] = decode(-32630, -5203);
            cachedTargets[767] = decode(-32629, 4171);
            cachedTargets[768] = decode(-32396, 7997);
            cachedTargets[769] = decode(-32395, 20901);
            // The byte primitive is paired at slot 770, keeping the rule that names is filled only
            // where the target is a class literal.
            cachedTargets[770] = byte.class;
            names[770] = decode(-32394, -11834);
            cachedTargets[771] = decode(-32393, 14460);
            cachedTargets[772] = decode(-32400, 8493);
            cachedTargets[773] = decode(-32399, 22507);
            cachedTargets[774] = decode(-32398, -12685);
            cachedTargets[775] = decode(-32397, -18886);
            cachedTargets[776] = decode(-32388, 23808);
            cachedTargets[777] = decode(-32387, 8442);
            cachedTargets[778] = decode(-32386, -15518);
            cachedTargets[779] = decode(-32385, 27407);
            cachedTargets[780] = decode(-32392, 503);
            cachedTargets[781] = decode(-32391, 26162);
            cachedTargets[782] = decode(-32390, 1708);
            cachedTargets[783] = decode(-32389, -25172);
            cachedTargets[784] = decode(-32412, -21201);
            cachedTargets[785] = decode(-32411, -14502);
            cachedTargets[786] = decode(-32410, -24059);
            cachedTargets[787] = decode(-32409, 6429);
            cachedTargets[788] = decode(-32416, 663);
            cachedTargets[789] = decode(-32415, 2959);
            cachedTargets[790] = decode(-32414, 17225);
            cachedTargets[791] = decode(-32413, -5127);
            cachedTargets[792] = decode(-32404, -30607);
            cachedTargets[793] = decode(-32403, -6618);
            cachedTargets[794] = decode(-32402, 25974);
            cachedTargets[795] = decode(-32401, 11378);
            cachedTargets[796] = decode(-32408, -28711);
            cachedTargets[797] = decode(-32407, 1709);
            cachedTargets[798] = decode(-32406, -17872);
            cachedTargets[799] = decode(-32405, -11392);
            cachedTargets[800] = decode(-32428, 15152);
            cachedTargets[801] = decode(-32427, 26843);
            cachedTargets[802] = decode(-32426, -2036);
            cachedTargets[803] = decode(-32425, -3226);
            cachedTargets[804] = decode(-32432, 31241);
            cachedTargets[805] = decode(-32431, 15446);
            cachedTargets[806] = decode(-32430, 12922);
            cachedTargets[807] = decode(-32429, -7071);
            cachedTargets[808] = decode(-32420, -30341);
            cachedTargets[809] = decode(-32419, -17890);
            cachedTargets[810] = decode(-32418, 12857);
            cachedTargets[811] = decode(-32417, -8227);
            cachedTargets[812] = decode(-32424, -29494);
            cachedTargets[813] = decode(-32423, 3330);
            cachedTargets[814] = decode(-32422, 32697);
            cachedTargets[815] = decode(-32421, 5090);
            cachedTargets[816] = decode(-32444, 28624);
            cachedTargets[817] = decode(-32443, -7146);
            cachedTargets[818] = decode(-32442, -28940);
            cachedTargets[819] = decode(-32441, -28007);
            cachedTargets[820] = decode(-32448, 22798);
            cachedTargets[821] = decode(-32447, -6686);
            cachedTargets[822] = decode(-32446, -13553);
            cachedTargets[823] = decode(-32445, 13945);
            cachedTargets[824] = decode(-32436, -12790);
            cachedTargets[825] = decode(-32435, 31934);
            cachedTargets[826] = decode(-32434, 15720);
            cachedTargets[827] = decode(-32433, 28861);
            cachedTargets[828] = decode(-32440, 7671);
            cachedTargets[829] = decode(-32439, 20139);
            cachedTargets[830] = decode(-32438, -4766);
            cachedTargets[831] = decode(-32437, -17253);
            cachedTargets[832] = decode(-32460, 12316);
            cachedTargets[833] = decode(-32459, 15002);
            cachedTargets[834] = decode(-32458, 25192);
            cachedTargets[835] = decode(-32457, -29608);
            cachedTargets[836] = decode(-32464, -7229);
            cachedTargets[837] = decode(-32463, 18928);
            cachedTargets[838] = decode(-32462, 29343);
            cachedTargets[839] = decode(-32461, 26247);
            cachedTargets[840] = decode(-32452, -29445);
            cachedTargets[841] = decode(-32451, -19546);
            cachedTargets[842] = decode(-32450, -546);
            cachedTargets[843] = decode(-32449, -22684);
            cachedTargets[844] = decode(-32456, 25673);
            cachedTargets[845] = decode(-32455, -4282);
            cachedTargets[846] = decode(-32454, -20341);
            cachedTargets[847] = decode(-32453, -3554);
            cachedTargets[848] = decode(-32476, 20057);
            cachedTargets[849] = decode(-32475, 17785);
            cachedTargets[850] = decode(-32474, 23216);
            cachedTargets[851] = decode(-32473, -25477);
            cachedTargets[852] = decode(-32480, -19238);
            cachedTargets[853] = decode(-32479, -3409);
            cachedTargets[854] = decode(-32478, -10948);
            cachedTargets[855] = decode(-32477, 1941);
            cachedTargets[856] = decode(-32468, -1253);
            cachedTargets[857] = decode(-32467, -10617);
            cachedTargets[858] = decode(-32466, 22094);
            cachedTargets[859] = decode(-32465, -2114);
            cachedTargets[860] = decode(-32472, -2577);
            cachedTargets[861] = decode(-32471, 14270);
            cachedTargets[862] = decode(-32470, 26893);
            cachedTargets[863] = decode(-32469, -4136);
            cachedTargets[864] = decode(-32492, -16331);
            cachedTargets[865] = decode(-32491, 25903);
            cachedTargets[866] = decode(-32490, 17706);
            cachedTargets[867] = decode(-32489, -15636);
            cachedTargets[868] = decode(-32496, 31437);
            cachedTargets[869] = decode(-32495, -12875);
            cachedTargets[870] = decode(-32494, -28840);
            cachedTargets[871] = decode(-32493, 3275);
            cachedTargets[872] = decode(-32484, 15023);
            cachedTargets[873] = decode(-32483, -27285);
            cachedTargets[874] = decode(-32482, -17602);
            cachedTargets[875] = decode(-32481, 17175);
            cachedTargets[876] = decode(-32488, 14360);
            cachedTargets[877] = decode(-32487, 2182);
            cachedTargets[878] = decode(-32486, 26564);
            cachedTargets[879] = decode(-32485, -17520);
            cachedTargets[880] = decode(-32508, 25933);
            cachedTargets[881] = decode(-32507, 25265);
            cachedTargets[882] = decode(-32506, 20314);
            cachedTargets[883] = decode(-32505, 23710);
            cachedTargets[884] = decode(-32512, -24502);
            cachedTargets[885] = decode(-32511, -5129);
            cachedTargets[886] = decode(-32510, -30187);
            cachedTargets[887] = decode(-32509, 25038);
            cachedTargets[888] = decode(-32500, -32511);
            cachedTargets[889] = decode(-32499, -26011);
            cachedTargets[890] = decode(-32498, 11980);
            cachedTargets[891] = decode(-32497, -13484);
            cachedTargets[892] = decode(-32504, 3397);
            cachedTargets[893] = decode(-32503, 7707);
            cachedTargets[894] = decode(-32502, -20209);
            cachedTargets[895] = decode(-32501, -17060);
            cachedTargets[896] = decode(-32268, -16773);
            cachedTargets[897] = decode(-32267, -16138);
            cachedTargets[898] = decode(-32266, 8103);
            cachedTargets[899] = decode(-32265, -30701);
            cachedTargets[900] = decode(-32272, -13353);
            cachedTargets[901] = decode(-32271, 6429);
            cachedTargets[902] = decode(-32270, -16255);
            cachedTargets[903] = decode(-32269, -3515);
            cachedTargets[904] = decode(-32260, 27904);
            cachedTargets[905] = decode(-32259, 7950);
            cachedTargets[906] = decode(-32258, 27099);
            cachedTargets[907] = decode(-32257, -17940);
            cachedTargets[908] = decode(-32264, -20929);
            cachedTargets[909] = decode(-32263, 29458);
            cachedTargets[910] = decode(-32262, 5862);
            cachedTargets[911] = decode(-32261, -4382);
            cachedTargets[912] = decode(-32284, 21932);
            cachedTargets[913] = decode(-32283, -10196);
            cachedTargets[914] = decode(-32282, 10343);
            cachedTargets[915] = decode(-32281, 391);
            cachedTargets[916] = decode(-32288, -8905);
            cachedTargets[917] = decode(-32287, 5093);
            cachedTargets[918] = decode(-32286, -26114);
            cachedTargets[919] = decode(-32285, -28437);
            cachedTargets[920] = decode(-32276, -25371);
            cachedTargets[921] = decode(-32275, 25288);
            cachedTargets[922] = decode(-32274, -30027);
            cachedTargets[923] = decode(-32273, -30459);
            cachedTargets[924] = decode(-32280, 25619);
            cachedTargets[925] = decode(-32279, 6944);
            cachedTargets[926] = decode(-32278, 3152);
            cachedTargets[927] = decode(-32277, -24350);
            cachedTargets[928] = decode(-32300, 20909);
            cachedTargets[929] = decode(-32299, 4611);
            cachedTargets[930] = decode(-32298, 11314);
            cachedTargets[931] = decode(-32297, -31531);
            cachedTargets[932] = decode(-32304, -32054);
            cachedTargets[933] = decode(-32303, 52);
            cachedTargets[934] = decode(-32302, -22359);
            cachedTargets[935] = decode(-32301, 22479);
            cachedTargets[936] = decode(-32292, -23269);
            cachedTargets[937] = decode(-32291, 8465);
            cachedTargets[938] = decode(-32290, 22125);
            cachedTargets[939] = decode(-32289, -10985);
            cachedTargets[940] = decode(-32296, 26290);
            cachedTargets[941] = decode(-32295, -29965);
            cachedTargets[942] = decode(-32294, -18538);
            cachedTargets[943] = decode(-32293, -18695);
            cachedTargets[944] = decode(-32316, -28831);
            cachedTargets[945] = decode(-32315, -1861);
            cachedTargets[946] = decode(-32314, 11186);
            cachedTargets[947] = decode(-32313, 15011);
            cachedTargets[948] = decode(-32320, -28421);
            cachedTargets[949] = decode(-32319, -24232);
            cachedTargets[950] = decode(-32318, -7487);
            cachedTargets[951] = decode(-32317, 31420);
            cachedTargets[952] = decode(-32308, 32606);
            cachedTargets[953] = decode(-32307, 1701);
            cachedTargets[954] = decode(-32306, -17265);
            cachedTargets[955] = decode(-32305, 14306);
            cachedTargets[956] = decode(-32312, -15662);
            cachedTargets[957] = decode(-32311, 7368);
            cachedTargets[958] = decode(-32310, -2797);
            cachedTargets[959] = decode(-32309, 3880);
            cachedTargets[960] = decode(-32332, -10280);
            cachedTargets[961] = decode(-32331, -7971);
            cachedTargets[962] = decode(-32330, 7762);
            cachedTargets[963] = decode(-32329, 8102);
            cachedTargets[964] = decode(-32336, -603);
            cachedTargets[965] = decode(-32335, -24081);
            cachedTargets[966] = decode(-32334, -19829);
            cachedTargets[967] = decode(-32333, -6877);
            cachedTargets[968] = decode(-32324, 17172);
            cachedTargets[969] = decode(-32323, -27617);
            cachedTargets[970] = decode(-32322, 10408);
            cachedTargets[971] = decode(-32321, 5509);
            cachedTargets[972] = decode(-32328, -31121);
            cachedTargets[973] = decode(-32327, -20083);
            cachedTargets[974] = decode(-32326, -11011);
            cachedTargets[975] = decode(-32325, -25893);
            cachedTargets[976] = decode(-32348, 2354);
            cachedTargets[977] = decode(-32347, 15718);
            cachedTargets[978] = decode(-32346, -7625);
            cachedTargets[979] = decode(-32345, 6121);
            cachedTargets[980] = decode(-32352, -20306);
            cachedTargets[981] = decode(-32351, 17529);
            cachedTargets[982] = decode(-32350, 7895);
            cachedTargets[983] = decode(-32349, 2787);
            cachedTargets[984] = decode(-32340, -18116);
            cachedTargets[985] = decode(-32339, -6804);
            cachedTargets[986] = decode(-32338, 24198);
            cachedTargets[987] = decode(-32337, 12155);
            cachedTargets[988] = decode(-32344, 16888);
            cachedTargets[989] = decode(-32343, 23995);
            cachedTargets[990] = decode(-32342, -22603);
            cachedTargets[991] = decode(-32341, -16610);
            cachedTargets[992] = decode(-32364, 32306);
            cachedTargets[993] = decode(-32363, -30588);
            cachedTargets[994] = decode(-32362, -27537);
            cachedTargets[995] = decode(-32361, -31013);
            cachedTargets[996] = decode(-32368, 968);
            cachedTargets[997] = decode(-32367, 29494);
            cachedTargets[998] = decode(-32366, -15330);
            cachedTargets[999] = decode(-32365, 6167);
            cachedTargets[1000] = decode(-32356, 6211);
            cachedTargets[1001] = decode(-32355, -32109);
            cachedTargets[1002] = decode(-32354, 17546);
            cachedTargets[1003] = decode(-32353, -30493);
            cachedTargets[1004] = decode(-32360, 32317);
            cachedTargets[1005] = decode(-32359, -20997);
            cachedTargets[1006] = decode(-32358, 20431);
            cachedTargets[1007] = decode(-32357, -6524);
            cachedTargets[1008] = decode(-32380, 19236);
            cachedTargets[1009] = decode(-32379, 23078);
            cachedTargets[1010] = decode(-32378, -27442);
            cachedTargets[1011] = decode(-32377, 15760);
            cachedTargets[1012] = decode(-32384, 19672);
            cachedTargets[1013] = decode(-32383, -3669);
            cachedTargets[1014] = decode(-32382, -11079);
            cachedTargets[1015] = decode(-32381, 325);
            cachedTargets[1016] = decode(-32372, -4313);
            cachedTargets[1017] = decode(-32371, -18842);
            cachedTargets[1018] = decode(-32370, -18924);
            cachedTargets[1019] = decode(-32369, 5150);
            cachedTargets[1020] = decode(-32376, 21362);
            cachedTargets[1021] = decode(-32375, -30469);
            cachedTargets[1022] = decode(-32374, -22492);
            cachedTargets[1023] = decode(-32373, 25645);
            cachedTargets[1024] = decode(-31116, 20859);
            cachedTargets[1025] = decode(-31115, 15746);
            cachedTargets[1026] = decode(-31114, 28021);
            cachedTargets[1027] = decode(-31113, -4445);
            cachedTargets[1028] = decode(-31120, 19860);
            cachedTargets[1029] = decode(-31119, -5244);
            cachedTargets[1030] = decode(-31118, 18810);
            cachedTargets[1031] = decode(-31117, -221);
            cachedTargets[1032] = decode(-31108, 10156);
            cachedTargets[1033] = decode(-31107, 14993);
            cachedTargets[1034] = decode(-31106, 31757);
            cachedTargets[1035] = decode(-31105, -5619);
            cachedTargets[1036] = decode(-31112, 11705);
            cachedTargets[1037] = decode(-31111, 16306);
            cachedTargets[1038] = decode(-31110, -19291);
            cachedTargets[1039] = decode(-31109, 17727);
            cachedTargets[1040] = decode(-31132, 23383);
            cachedTargets[1041] = decode(-31131, 4518);
            cachedTargets[1042] = decode(-31130, -11896);
            cachedTargets[1043] = decode(-31129, -7352);
            cachedTargets[1044] = decode(-31136, 12843);
            cachedTargets[1045] = decode(-31135, 29424);
            cachedTargets[1046] = decode(-31134, 18234);
            cachedTargets[1047] = decode(-31133, 1565);
            cachedTargets[1048] = decode(-31124, 30723);
            cachedTargets[1049] = decode(-31123, 1628);
            cachedTargets[1050] = decode(-31122, -18279);
            cachedTargets[1051] = decode(-31121, 9715);
            cachedTargets[1052] = decode(-31128, 11084);
            cachedTargets[1053] = decode(-31127, -8969);
            cachedTargets[1054] = decode(-31126, -21011);
            cachedTargets[1055] = decode(-31125, -1549);
            cachedTargets[1056] = decode(-31148, -27930);
            cachedTargets[1057] = decode(-31147, -21621);
            cachedTargets[1058] = decode(-31146, 7444);
            cachedTargets[1059] = decode(-31145, -2770);
            cachedTargets[1060] = decode(-31152, -8208);
            cachedTargets[1061] = decode(-31151, -22811);
            cachedTargets[1062] = decode(-31150, 15694);
            cachedTargets[1063] = decode(-31149, -29062);
            cachedTargets[1064] = decode(-31140, -11057);
            cachedTargets[1065] = decode(-31139, -11805);
            cachedTargets[1066] = decode(-31138, -6232);
            cachedTargets[1067] = decode(-31137, 12159);
            cachedTargets[1068] = decode(-31144, 24309);
            cachedTargets[1069] = decode(-31143, -3598);
            cachedTargets[1070] = decode(-31142, 25122);
            cachedTargets[1071] = decode(-31141, -19247);
            cachedTargets[1072] = decode(-31164, 1142);
            cachedTargets[1073] = decode(-31163, -19013);
            cachedTargets[1074] = decode(-31162, 29090);
            cachedTargets[1075] = decode(-31161, 26725);
            cachedTargets[1076] = decode(-31168, 4733);
            cachedTargets[1077] = decode(-31167, 29135);
            cachedTargets[1078] = decode(-31166, -21773);
            cachedTargets[1079] = decode(-31165, 31866);
            cachedTargets[1080] = decode(-31156, -11720);
            cachedTargets[1081] = decode(-31155, 25498);
            cachedTargets[1082] = decode(-31154, 29790);
            cachedTargets[1083] = decode(-31153, 19693);
            cachedTargets[1084] = decode(-31160, 4302);
            cachedTargets[1085] = decode(-31159, 18051);
            cachedTargets[1086] = decode(-31158, -22915);
            cachedTargets[1087] = decode(-31157, -16097);
            cachedTargets[1088] = decode(-31180, 20585);
            cachedTargets[1089] = decode(-31179, 24399);
            cachedTargets[1090] = decode(-31178, -24383);
            cachedTargets[1091] = decode(-31177, -32349);
            cachedTargets[1092] = decode(-31184, -4445);
            cachedTargets[1093] = decode(-31183, -26746);
            cachedTargets[1094] = decode(-31182, 9085);
            cachedTargets[1095] = decode(-31181, 19446);
            cachedTargets[1096] = decode(-31172, 7661);
            cachedTargets[1097] = decode(-31171, -19391);
            cachedTargets[1098] = decode(-31170, 21657);
            cachedTargets[1099] = decode(-31169, 29487);
            cachedTargets[1100] = decode(-31176, -1463);
            cachedTargets[1101] = decode(-31175, 24707);
            cachedTargets[1102] = decode(-31174, -11363);
            cachedTargets[1103] = decode(-31173, 1971);
            cachedTargets[1104] = decode(-31196, 4075);
            cachedTargets[1105] = decode(-31195, -20741);
            cachedTargets[1106] = decode(-31194, -7817);
            cachedTargets[1107] = decode(-31193, 18816);
            cachedTargets[1108] = decode(-31200, 574);
            cachedTargets[1109] = decode(-31199, -27335);
            cachedTargets[1110] = decode(-31198, -29584);
            cachedTargets[1111] = decode(-31197, -14623);
            cachedTargets[1112] = decode(-31188, 20588);
            cachedTargets[1113] = decode(-31187, 15477);
            cachedTargets[1114] = decode(-31186, -3605);
            cachedTargets[1115] = decode(-31185, 25648);
            cachedTargets[1116] = decode(-31192, 31142);
            cachedTargets[1117] = decode(-31191, -20831);
            cachedTargets[1118] = decode(-31190, 24714);
            cachedTargets[1119] = decode(-31189, -4989);
            cachedTargets[1120] = decode(-31212, -17157);
            cachedTargets[1121] = decode(-31211, 21304);
            cachedTargets[1122] = decode(-31210, -27666);
            cachedTargets[1123] = decode(-31209, -465);
            cachedTargets[1124] = decode(-31216, 19299);
            cachedTargets[1125] = decode(-31215, -14458);
            cachedTargets[1126] = decode(-31214, 10508);
            cachedTargets[1127] = decode(-31213, -18966);
            cachedTargets[1128] = decode(-31204, -27647);
            cachedTargets[1129] = decode(-31203, -11678);
            cachedTargets[1130] = decode(-31202, -14728);
            cachedTargets[1131] = decode(-31201, -18496);
            cachedTargets[1132] = decode(-31208, -24416);
            cachedTargets[1133] = decode(-31207, -29394);
            cachedTargets[1134] = decode(-31206, 12046);
            cachedTargets[1135] = decode(-31205, -14863);
            cachedTargets[1136] = decode(-31228, -22934);
            cachedTargets[1137] = decode(-31227, -9154);
            cachedTargets[1138] = decode(-31226, 17794);
            cachedTargets[1139] = decode(-31225, 21947);
            cachedTargets[1140] = decode(-31232, -12920);
            cachedTargets[1141] = decode(-31231, 16458);
            cachedTargets[1142] = decode(-31230, -25494);
            cachedTargets[1143] = decode(-31229, 4862);
            cachedTargets[1144] = decode(-31220, -27673);
            cachedTargets[1145] = decode(-31219, 13715);
            cachedTargets[1146] = decode(-31218, 17443);
            cachedTargets[1147] = decode(-31217, 17048);
            cachedTargets[1148] = decode(-31224, 30644);
            cachedTargets[1149] = decode(-31223, -364);
            // The float primitive is paired at slot 1150. Once it is set, all eight primitive
            // class literals used here have a matching name entry.
            cachedTargets[1150] = float.class;
            names[1150] = decode(-31222, -12629);
            cachedTargets[1151] = decode(-31221, 19303);
            cachedTargets[1152] = decode(-30988, -26260);
            cachedTargets[1153] = decode(-30987, 13532);
            cachedTargets[1154] = decode(-30986, -30530);
            cachedTargets[1155] = decode(-30985, -27408);
            cachedTargets[1156] = decode(-30992, -25980);
            cachedTargets[1157] = decode(-30991, -9523);
            cachedTargets[1158] = decode(-30990, -13005);
            cachedTargets[1159] = decode(-30989, -2887);
            cachedTargets[1160] = decode(-30980, 26720);
            cachedTargets[1161] = decode(-30979, -32178);
            cachedTargets[1162] = decode(-30978, 2398);
            cachedTargets[1163] = decode(-30977, 21004);
            cachedTargets[1164] = decode(-30984, 26604);
            cachedTargets[1165] = decode(-30983, -26354);
            cachedTargets[1166] = decode(-30982, 26342);
            cachedTargets[1167] = decode(-30981, 7243);
            cachedTargets[1168] = decode(-31004, 9387);
            cachedTargets[1169] = decode(-31003, -24499);
            cachedTargets[1170] = decode(-31002, 32326);
            cachedTargets[1171] = decode(-31001, 23222);
            cachedTargets[1172] = decode(-31008, -15400);
            cachedTargets[1173] = decode(-31007, 14262);
            cachedTargets[1174] = decode(-31006, -31330);
            cachedTargets[1175] = decode(-31005, -8311);
            cachedTargets[1176] = decode(-30996, 4901);
            cachedTargets[1177] = decode(-30995, 3772);
            cachedTargets[1178] = decode(-30994, 9978);
            cachedTargets[1179] = decode(-30993, -3472);
            cachedTargets[1180] = decode(-31000, 20684);
            cachedTargets[1181] = decode(-30999, 15906);
            cachedTargets[1182] = decode(-30998, -1923);
            cachedTargets[1183] = decode(-30997, -12362);
            cachedTargets[1184] = decode(-31020, -26620);
            cachedTargets[1185] = decode(-31019, -22661);
            cachedTargets[1186] = decode(-31018, -3240);
            cachedTargets[1187] = decode(-31017, 18164);
            cachedTargets[1188] = decode(-31024, 13129);
            cachedTargets[1189] = decode(-31023, 21687);
            cachedTargets[1190] = decode(-31022, -17201);
            cachedTargets[1191] = decode(-31021, 27998);
            cachedTargets[1192] = decode(-31012, 11013);
            cachedTargets[1193] = decode(-31011, 27343);
            cachedTargets[1194] = decode(-31010, -8514);
            cachedTargets[1195] = decode(-31009, 30117);
            cachedTargets[1196] = decode(-31016, 14120);
            cachedTargets[1197] = decode(-31015, 11921);
            cachedTargets[1198] = decode(-31014, 22783);
            cachedTargets[1199] = decode(-31013, -21975);
            cachedTargets[1200] = decode(-31036, -31599);
            cachedTargets[1201] = decode(-31035, 26676);
            cachedTargets[1202] = decode(-31034, 14668);
            cachedTargets[1203] = decode(-31033, -28338);
            cachedTargets[1204] = decode(-31040, 22947);
            cachedTargets[1205] = decode(-31039, 9783);
            cachedTargets[1206] = decode(-31038, 12830);
            cachedTargets[1207] = decode(-31037, -26283);
            cachedTargets[1208] = decode(-31028, -14443);
            cachedTargets[1209] = decode(-31027, -14073);
            cachedTargets[1210] = decode(-31026, 24322);
            cachedTargets[1211] = decode(-31025, -9689);
            cachedTargets[1212] = decode(-31032, -28410);
            cachedTargets[1213] = decode(-31031, 30858);
            cachedTargets[1214] = decode(-31030, -14925);
            cachedTargets[1215] = decode(-31029, -14367);
            cachedTargets[1216] = decode(-31052, 895);
            cachedTargets[1217] = decode(-31051, -17235);
            cachedTargets[1218] = decode(-31050, 21104);
            cachedTargets[1219] = decode(-31049, -21601);
            cachedTargets[1220] = decode(-31056, -12809);
            cachedTargets[1221] = decode(-31055, -26781);
            cachedTargets[1222] = decode(-31054, -30840);
            cachedTargets[1223] = decode(-31053, -32503);
            cachedTargets[1224] = decode(-31044, -2220);
            cachedTargets[1225] = decode(-31043, 25022);
            cachedTargets[1226] = decode(-31042, 26987);
            cachedTargets[1227] = decode(-31041, -6751);
            cachedTargets[1228] = decode(-31048, 30149);
            cachedTargets[1229] = decode(-31047, 7087);
            cachedTargets[1230] = decode(-31046, -1150);
            cachedTargets[1231] = decode(-31045, -20491);
            cachedTargets[1232] = decode(-31068, 16361);
            cachedTargets[1233] = decode(-31067, -3276);
            cachedTargets[1234] = decode(-31066, -7450);
            cachedTargets[1235] = decode(-31065, 27569);
            cachedTargets[1236] = decode(-31072, -20017);
            cachedTargets[1237] = decode(-31071, 9189);
            cachedTargets[1238] = decode(-31070, -4766);
            cachedTargets[1239] = decode(-31069, -8722);
            cachedTargets[1240] = decode(-31060, -2697);
            cachedTargets[1241] = decode(-31059, -29779);
            cachedTargets[1242] = decode(-31058, 18193);
            cachedTargets[1243] = decode(-31057, -12826);
            cachedTargets[1244] = decode(-31064, 5613);
            cachedTargets[1245] = decode(-31063, 20531);
            cachedTargets[1246] = decode(-31062, 24764);
            cachedTargets[1247] = decode(-31061, -13705);
            cachedTargets[1248] = decode(-31084, 23046);
            cachedTargets[1249] = decode(-31083, -18837);
            cachedTargets[1250] = decode(-31082, 20673);
            cachedTargets[1251] = decode(-31081, -6778);
            cachedTargets[1252] = decode(-31088, -4408);
            cachedTargets[1253] = decode(-31087, 3124);
            cachedTargets[1254] = decode(-31086, -5208);
            cachedTargets[1255] = decode(-31085, 27103);
            cachedTargets[1256] = decode(-31076, -10228);
            cachedTargets[1257] = decode(-31075, -24909);
            cachedTargets[1258] = decode(-31074, -14381);
            cachedTargets[1259] = decode(-31073, -16285);
            cachedTargets[1260] = decode(-31080, -1219);
            cachedTargets[1261] = decode(-31079, -20513);
            cachedTargets[1262] = decode(-31078, -3017);
            cachedTargets[1263] = decode(-31077, 26005);
            cachedTargets[1264] = decode(-31100, -7989);
            cachedTargets[1265] = decode(-31099, -30271);
            cachedTargets[1266] = decode(-31098, -8369);
            cachedTargets[1267] = decode(-31097, -16693);
            cachedTargets[1268] = decode(-31104, 18512);
            cachedTargets[1269] = decode(-31103, -31519);
            cachedTargets[1270] = decode(-31102, 21320);
            cachedTargets[1271] = decode(-31101, 31763);
            cachedTargets[1272] = decode(-31092, -27563);
            cachedTargets[1273] = decode(-31091, -18149);
            cachedTargets[1274] = decode(-31090, 22252);
            cachedTargets[1275] = decode(-31089, 28548);
            cachedTargets[1276] = decode(-31096, 20990);
            cachedTargets[1277] = decode(-31095, -10594);
            cachedTargets[1278] = decode(-31094, -2108);
            cachedTargets[1279] = decode(-31093, 2846);
            cachedTargets[1280] = decode(-30860, -4849);
            cachedTargets[1281] = decode(-30859, -32342);
            cachedTargets[1282] = decode(-30858, -1361);
            cachedTargets[1283] = decode(-30857, -7314);
            cachedTargets[1284] = decode(-30864, -4015);
            cachedTargets[1285] = decode(-30863, -6157);
            cachedTargets[1286] = decode(-30862, -14460);
            cachedTargets[1287] = decode(-30861, -7000);
            cachedTargets[1288] = decode(-30852, -14634);
            cachedTargets[1289] = decode(-30851, -27045);
            cachedTargets[1290] = decode(-30850, 9655);
            cachedTargets[1291] = decode(-30849, -25921);
            cachedTargets[1292] = decode(-30856, 6619);
            cachedTargets[1293] = decode(-30855, -17743);
            cachedTargets[1294] = decode(-30854, 9700);
            cachedTargets[1295] = decode(-30853, -21944);
            cachedTargets[1296] = decode(-30876, -32029);
            cachedTargets[1297] = decode(-30875, -24875);
            cachedTargets[1298] = decode(-30874, -17726);
            cachedTargets[1299] = decode(-30873, -4159);
            cachedTargets[1300] = decode(-30880, 13658);
            cachedTargets[1301] = decode(-30879, -8652);
            cachedTargets[1302] = decode(-30878, 8418);
            cachedTargets[1303] = decode(-30877, -4461);
            cachedTargets[1304] = decode(-30868, 3277);
            cachedTargets[1305] = decode(-30867, 1286);
            cachedTargets[1306] = decode(-30866, -25887);
            cachedTargets[1307] = decode(-30865, -9553);
            cachedTargets[1308] = decode(-30872, 395);
            cachedTargets[1309] = decode(-30871, 4872);
            cachedTargets[1310] = decode(-30870, 14442);
            cachedTargets[1311] = decode(-30869, -16736);
            cachedTargets[1312] = decode(-30892, 2267);
            cachedTargets[1313] = decode(-30891, -6178);
            cachedTargets[1314] = decode(-30890, 15905);
            cachedTargets[1315] = decode(-30889, -20386);
            cachedTargets[1316] = decode(-30896, 5905);
            cachedTargets[1317] = decode(-30895, 15674);
            cachedTargets[1318] = decode(-30894, 2037);
            cachedTargets[1319] = decode(-30893, 21438);
            cachedTargets[1320] = decode(-30884, -18714);
            cachedTargets[1321] = decode(-30883, 19256);
            cachedTargets[1322] = decode(-30882, 9775);
            cachedTargets[1323] = decode(-30881, -6031);
            cachedTargets[1324] = decode(-30888, -8280);
            cachedTargets[1325] = decode(-30887, 21031);
            cachedTargets[1326] = decode(-30886, 16017);
            cachedTargets[1327] = decode(-30885, -13159);
            cachedTargets[1328] = decode(-30908, -15810);
            cachedTargets[1329] = decode(-30907, -5186);
            cachedTargets[1330] = decode(-30906, 7493);
            cachedTargets[1331] = decode(-30905, -11497);
            cachedTargets[1332] = decode(-30912, -22061);
            cachedTargets[1333] = decode(-30911, 16601);
            cachedTargets[1334] = decode(-30910, 17024);
            cachedTargets[1335] = decode(-30909, 13959);
            cachedTargets[1336] = decode(-30900, 25036);
            cachedTargets[1337] = decode(-30899, -20073);
            cachedTargets[1338] = decode(-30898, -5085);
            cachedTargets[1339] = decode(-30897, 26942);
            cachedTargets[1340] = decode(-30904, -4959);
            cachedTargets[1341] = decode(-30903, -16330);
            cachedTargets[1342] = decode(-30902, -21912);
            cachedTargets[1343] = decode(-30901, -8095);
            cachedTargets[1344] = decode(-30924, -26511);
            cachedTargets[1345] = decode(-30923, -18096);
            cachedTargets[1346] = decode(-30922, 13358);
            cachedTargets[1347] = decode(-30921, 4881);
            cachedTargets[1348] = decode(-30928, -28709);
            cachedTargets[1349] = decode(-30927, -32436);
            cachedTargets[1350] = decode(-30926, -1753);
            cachedTargets[1351] = decode(-30925, -26918);
            cachedTargets[1352] = decode(-30916, 8210);
            cachedTargets[1353] = decode(-30915, 1249);
            cachedTargets[1354] = decode(-30914, -30986);
            cachedTargets[1355] = decode(-30913, 27022);
            cachedTargets[1356] = decode(-30920, 26473);
            cachedTargets[1357] = decode(-30919, -24545);
            cachedTargets[1358] = decode(-30918, -19386);
            cachedTargets[1359] = decode(-30917, -14917);
            cachedTargets[1360] = decode(-30940, 17821);
            cachedTargets[1361] = decode(-30939, 29159);
            cachedTargets[1362] = decode(-30938, 8162);
            cachedTargets[1363] = decode(-30937, 29891);
            cachedTargets[1364] = decode(-30944, 28608);
            cachedTargets[1365] = decode(-30943, 1654);
            cachedTargets[1366] = decode(-30942, 29524);
            cachedTargets[1367] = decode(-30941, -5673);
            cachedTargets[1368] = decode(-30932, -32012);
            cachedTargets[1369] = decode(-30931, -2861);
            cachedTargets[1370] = decode(-30930, 28249);
            cachedTargets[1371] = decode(-30929, 2581);
            cachedTargets[1372] = decode(-30936, 19894);
            cachedTargets[1373] = decode(-30935, -12256);
            cachedTargets[1374] = decode(-30934, -748);
            cachedTargets[1375] = decode(-30933, -1850);
            cachedTargets[1376] = decode(-30956, -19592);
            cachedTargets[1377] = decode(-30955, -14247);
            cachedTargets[1378] = decode(-30954, 25534);
            cachedTargets[1379] = decode(-30953, -209);
            cachedTargets[1380] = decode(-30960, -29328);
            cachedTargets[1381] = decode(-30959, -28293);
            cachedTargets[1382] = decode(-30958, -11615);
            cachedTargets[1383] = decode(-30957, -9781);
            cachedTargets[1384] = decode(-30948, 23741);
            cachedTargets[1385] = decode(-30947, 26505);
            cachedTargets[1386] = decode(-30946, -25211);
            cachedTargets[1387] = decode(-30945, -3490);
            cachedTargets[1388] = decode(-30952, -25832);
            cachedTargets[1389] = decode(-30951, -7183);
            cachedTargets[1390] = decode(-30950, 14406);
            cachedTargets[1391] = decode(-30949, 16836);
            cachedTargets[1392] = decode(-30972, -14254);
            cachedTargets[1393] = decode(-30971, -24403);
            cachedTargets[1394] = decode(-30970, -5070);
            cachedTargets[1395] = decode(-30969, -15064);
            cachedTargets[1396] = decode(-30976, 14209);
            cachedTargets[1397] = decode(-30975, -23821);
            cachedTargets[1398] = decode(-30974, -2004);
            cachedTargets[1399] = decode(-30973, -20962);
            cachedTargets[1400] = decode(-30964, -22514);
            cachedTargets[1401] = decode(-30963, 26621);
            cachedTargets[1402] = decode(-30962, -19204);
            cachedTargets[1403] = decode(-30961, 27857);
            cachedTargets[1404] = decode(-30968, -15683);
            cachedTargets[1405] = decode(-30967, -22207);
            cachedTargets[1406] = decode(-30966, -20393);
            cachedTargets[1407] = decode(-30965, 31554);
            cachedTargets[1408] = decode(-30732, 7940);
            cachedTargets[1409] = decode(-30731, -16798);
            cachedTargets[1410] = decode(-30730, -6378);
            cachedTargets[1411] = decode(-30729, 30710);
            cachedTargets[1412] = decode(-30736, -22979);
            cachedTargets[1413] = decode(-30735, 14334);
            cachedTargets[1414] = decode(-30734, 22377);
            cachedTargets[1415] = decode(-30733, -25751);
            cachedTargets[1416] = decode(-30724, -21384);
            cachedTargets[1417] = decode(-30723, 26216);
            cachedTargets[1418] = decode(-30722, 28099);
            cachedTargets[1419] = decode(-30721, -29830);
            cachedTargets[1420] = decode(-30728, -26118);
            cachedTargets[1421] = decode(-30727, 18142);
            cachedTargets[1422] = decode(-30726, -19257);
            cachedTargets[1423] = decode(-30725, -9202);
            cachedTargets[1424] = decode(-30748, 10781);
            cachedTargets[1425] = decode(-30747, 17929);
            cachedTargets[1426] = decode(-30746, 28383);
            cachedTargets[1427] = decode(-30745, -1101);
            cachedTargets[1428] = decode(-30752, 21901);
            cachedTargets[1429] = decode(-30751, -21918);
            cachedTargets[1430] = decode(-30750, 28230);
            cachedTargets[1431] = decode(-30749, 202);
            cachedTargets[1432] = decode(-30740, -18833);
            cachedTargets[1433] = decode(-30739, 6567);
            cachedTargets[1434] = decode(-30738, -25283);
            cachedTargets[1435] = decode(-30737, -19701);
            cachedTargets[1436] = decode(-30744, 9007);
            cachedTargets[1437] = decode(-30743, 32259);
            cachedTargets[1438] = decode(-30742, -10847);
            cachedTargets[1439] = decode(-30741, 5191);
            cachedTargets[1440] = decode(-30764, 3763);
            cachedTargets[1441] = decode(-30763, -6913);
            cachedTargets[1442] = decode(-30762, 15620);
            cachedTargets[1443] = decode(-30761, 14507);
            cachedTargets[1444] = decode(-30768, -17218);
            cachedTargets[1445] = decode(-30767, 9038);
            cachedTargets[1446] = decode(-30766, 3008);
            cachedTargets[1447] = decode(-30765, 199);
            cachedTargets[1448] = decode(-30756, -7625);
            cachedTargets[1449] = decode(-30755, 16178);
            cachedTargets[1450] = decode(-30754, 18515);
            cachedTargets[1451] = decode(-30753, 31459);
            cachedTargets[1452] = decode(-30760, 2209);
            cachedTargets[1453] = decode(-30759, -22168);
            cachedTargets[1454] = decode(-30758, -20198);
            cachedTargets[1455] = decode(-30757, -21014);
            cachedTargets[1456] = decode(-30780, -6015);
            cachedTargets[1457] = decode(-30779, -11626);
            cachedTargets[1458] = decode(-30778, -8941);
            cachedTargets[1459] = decode(-30777, 10692);
            cachedTargets[1460] = decode(-30784, -7315);
            cachedTargets[1461] = decode(-30783, 30852);
            cachedTargets[1462] = decode(-30782, 3732);
            cachedTargets[1463] = decode(-30781, -21232);
            cachedTargets[1464] = decode(-30772, -29080);
            cachedTargets[1465] = decode(-30771, 27774);
            cachedTargets[1466] = decode(-30770, 17196);
            cachedTargets[1467] = decode(-30769, 21437);
            cachedTargets[1468] = decode(-30776, 3020);
            cachedTargets[1469] = decode(-30775, 11966);
            cachedTargets[1470] = decode(-30774, 32682);
            cachedTargets[1471] = decode(-30773, -13291);
            cachedTargets[1472] = decode(-30796, 13062);
            cachedTargets[1473] = decode(-30795, -8506);
            cachedTargets[1474] = decode(-30794, 31606);
            cachedTargets[1475] = decode(-30793, 18942);
            cachedTargets[1476] = decode(-30800, -3099);
            cachedTargets[1477] = decode(-30799, 29949);
            cachedTargets[1478] = decode(-30798, -19427);
            cachedTargets[1479] = decode(-30797, -1715);
            cachedTargets[1480] = decode(-30788, 23512);
            cachedTargets[1481] = decode(-30787, -5367);
            cachedTargets[1482] = decode(-30786, -27406);
            cachedTargets[1483] = decode(-30785, 32587);
            cachedTargets[1484] = decode(-30792, 7844);
            cachedTargets[1485] = decode(-30791, 30414);
            cachedTargets[1486] = decode(-30790, 11851);
            cachedTargets[1487] = decode(-30789, 14785);
            cachedTargets[1488] = decode(-30812, -3239);
            cachedTargets[1489] = decode(-30811, -12107);
            cachedTargets[1490] = decode(-30810, 6084);
            cachedTargets[1491] = decode(-30809, 19463);
            cachedTargets[1492] = decode(-30816, -27236);
            cachedTargets[1493] = decode(-30815, 3698);
            cachedTargets[1494] = decode(-30814, 17225);
            cachedTargets[1495] = decode(-30813, 32250);
            cachedTargets[1496] = decode(-30804, 10350);
            cachedTargets[1497] = decode(-30803, 21392);
            cachedTargets[1498] = decode(-30802, 709);
            cachedTargets[1499] = decode(-30801, 5580);
            cachedTargets[1500] = decode(-30808, -9538);
            cachedTargets[1501] = decode(-30807, -17075);
            cachedTargets[1502] = decode(-30806, 11794);
            cachedTargets[1503] = decode(-30805, -11467);
            cachedTargets[1504] = decode(-30828, -28027);
            cachedTargets[1505] = decode(-30827, 28515);
            cachedTargets[1506] = decode(-30826, -1916);
            cachedTargets[1507] = decode(-30825, -31413);
            cachedTargets[1508] = decode(-30832, 5615);
            cachedTargets[1509] = decode(-30831, 20136);
            cachedTargets[1510] = decode(-30830, 12423);
            cachedTargets[1511] = decode(-30829, -20985);
            cachedTargets[1512] = decode(-30820, -18829);
            cachedTargets[1513] = decode(-30819, -20103);
            cachedTargets[1514] = decode(-30818, -17141);
            cachedTargets[1515] = decode(-30817, -10212);
            cachedTargets[1516] = decode(-30824, 14057);
            cachedTargets[1517] = decode(-30823, -15939);
            cachedTargets[1518] = decode(-30822, -3289);
            cachedTargets[1519] = decode(-30821, -28335);
            cachedTargets[1520] = decode(-30844, 24174);
            cachedTargets[1521] = decode(-30843, 31714);
            cachedTargets[1522] = decode(-30842, 994);
            cachedTargets[1523] = decode(-30841, -23283);
            cachedTargets[1524] = decode(-30848, 2485);
            cachedTargets[1525] = decode(-30847, 9112);
            cachedTargets[1526] = decode(-30846, 24476);
            cachedTargets[1527] = decode(-30845, 7863);
            cachedTargets[1528] = decode(-30836, -15017);
            cachedTargets[1529] = decode(-30835, -31380);
            cachedTargets[1530] = decode(-30834, -26801);
            cachedTargets[1531] = decode(-30833, -8866);
            cachedTargets[1532] = decode(-30840, 13405);
            cachedTargets[1533] = decode(-30839, 12792);
            cachedTargets[1534] = decode(-30838, 17178);
            cachedTargets[1535] = decode(-30837, 8112);
            cachedTargets[1536] = decode(-31628, -31460);
            cachedTargets[1537] = decode(-31627, 9843);
            cachedTargets[1538] = decode(-31626, 16582);
            cachedTargets[1539] = decode(-31625, -19058);
            cachedTargets[1540] = decode(-31632, -4303);
            cachedTargets[1541] = decode(-31631, -12726);
            cachedTargets[1542] = decode(-31630, 2984);
            cachedTargets[1543] = decode(-31629, -9235);
            cachedTargets[1544] = decode(-31620, 21860);
            cachedTargets[1545] = decode(-31619, 16409);
            cachedTargets[1546] = decode(-31618, 12123);
            cachedTargets[1547] = decode(-31617, -16126);
            cachedTargets[1548] = decode(-31624, 18381);
            cachedTargets[1549] = decode(-31623, 11728);
            cachedTargets[1550] = decode(-31622, -7591);
            cachedTargets[1551] = decode(-31621, 27135);
            cachedTargets[1552] = decode(-31644, 10752);
            cachedTargets[1553] = decode(-31643, -29888);
            cachedTargets[1554] = decode(-31642, -18330);
            cachedTargets[1555] = decode(-31641, 22076);
            cachedTargets[1556] = decode(-31648, 20723);
            cachedTargets[1557] = decode(-31647, -19444);
            cachedTargets[1558] = decode(-31646, 11863);
            cachedTargets[1559] = decode(-31645, -10051);
            cachedTargets[1560] = decode(-31636, 25318);
            cachedTargets[1561] = decode(-31635, -1378);
            cachedTargets[1562] = decode(-31634, 20882);
            cachedTargets[1563] = decode(-31633, 22274);
            cachedTargets[1564] = decode(-31640, 3424);
            cachedTargets[1565] = decode(-31639, 517);
            cachedTargets[1566] = decode(-31638, -7737);
            cachedTargets[1567] = decode(-31637, 3183);
            cachedTargets[1568] = decode(-31660, -11655);
            cachedTargets[1569] = decode(-31659, -21491);
            cachedTargets[1570] = decode(-31658, -24254);
            cachedTargets[1571] = decode(-31657, 32535);
            cachedTargets[1572] = decode(-31664, 4163);
            cachedTargets[1573] = decode(-31663, 6040);
            cachedTargets[1574] = decode(-31662, -5184);
            cachedTargets[1575] = decode(-31661, 5901);
            cachedTargets[1576] = decode(-31652, -7318);
            cachedTargets[1577] = decode(-31651, -11999);
            cachedTargets[1578] = decode(-31650, -32599);
            cachedTargets[1579] = decode(-31649, -17857);
            cachedTargets[1580] = decode(-31656, 7944);
            cachedTargets[1581] = decode(-31655, 27044);
            cachedTargets[1582] = decode(-31654, -11259);
            cachedTargets[1583] = decode(-31653, 7659);
            cachedTargets[1584] = decode(-31676, -1447);
            cachedTargets[1585] = decode(-31675, 1558);
            cachedTargets[1586] = decode(-31674, 9187);
            cachedTargets[1587] = decode(-31673, -31432);
            cachedTargets[1588] = decode(-31680, 29096);
            cachedTargets[1589] = decode(-31679, -27644);
            cachedTargets[1590] = decode(-31678, -10825);
            cachedTargets[1591] = decode(-31677, 7610);
            cachedTargets[1592] = decode(-31668, -16418);
            cachedTargets[1593] = decode(-31667, -19607);
            cachedTargets[1594] = decode(-31666, 21580);
            cachedTargets[1595] = decode(-31665, -31529);
            cachedTargets[1596] = decode(-31672, 10126);
            cachedTargets[1597] = decode(-31671, -68);
            cachedTargets[1598] = decode(-31670, 6478);
            cachedTargets[1599] = decode(-31669, -12224);
            cachedTargets[1600] = decode(-31692, 22540);
            cachedTargets[1601] = decode(-31691, 27555);
            cachedTargets[1602] = decode(-31690, -6779);
            cachedTargets[1603] = decode(-31689, -19047);
            cachedTargets[1604] = decode(-31696, 19711);
            cachedTargets[1605] = decode(-31695, 20837);
            cachedTargets[1606] = decode(-31694, 30476);
            cachedTargets[1607] = decode(-31693, -12938);
            cachedTargets[1608] = decode(-31684, -10833);
            cachedTargets[1609] = decode(-31683, -1356);
            cachedTargets[1610] = decode(-31682, 21600);
            cachedTargets[1611] = decode(-31681, 20346);
            cachedTargets[1612] = decode(-31688, -6675);
            cachedTargets[1613] = decode(-31687, -13292);
            cachedTargets[1614] = decode(-31686, -10041);
            cachedTargets[1615] = decode(-31685, -18113);
            cachedTargets[1616] = decode(-31708, -31743);
            cachedTargets[1617] = decode(-31707, -3258);
            cachedTargets[1618] = decode(-31706, 5733);
            cachedTargets[1619] = decode(-31705, 18449);
            cachedTargets[1620] = decode(-31712, -3407);
            cachedTargets[1621] = decode(-31711, -7129);
            cachedTargets[1622] = decode(-31710, -14497);
            cachedTargets[1623] = decode(-31709, 10928);
            cachedTargets[1624] = decode(-31700, -12668);
            cachedTargets[1625] = decode(-31699, 18523);
            cachedTargets[1626] = decode(-31698, -11131);
            cachedTargets[1627] = decode(-31697, -31272);
            cachedTargets[1628] = decode(-31704, -11345);
            cachedTargets[1629] = decode(-31703, 28564);
            cachedTargets[1630] = decode(-31702, 19639);
            cachedTargets[1631] = decode(-31701, -13860);
            cachedTargets[1632] = decode(-31724, 4965);
            cachedTargets[1633] = decode(-31723, -6769);
            cachedTargets[1634] = decode(-31722, 26137);
            cachedTargets[1635] = decode(-31721, 4281);
            cachedTargets[1636] = decode(-31728, -8437);
            cachedTargets[1637] = decode(-31727, -12267);
            cachedTargets[1638] = decode(-31726, -25463);
            cachedTargets[1639] = decode(-31725, 8188);
            cachedTargets[1640] = decode(-31716, -23905);
            cachedTargets[1641] = decode(-31715, 22270);
            cachedTargets[1642] = decode(-31714, -21904);
            cachedTargets[1643] = decode(-31713, 20728);
            cachedTargets[1644] = decode(-31720, -12094);
            cachedTargets[1645] = decode(-31719, -148);
            cachedTargets[1646] = decode(-31718, 3408);
            cachedTargets[1647] = decode(-31717, 31935);
            cachedTargets[1648] = decode(-31740, 4643);
            cachedTargets[1649] = decode(-31739, -18336);
            cachedTargets[1650] = decode(-31738, -32617);
            cachedTargets[1651] = decode(-31737, 29030);
            cachedTargets[1652] = decode(-31744, 10174);
            cachedTargets[1653] = decode(-31743, -23571);
            cachedTargets[1654] = decode(-31742, -21948);
            cachedTargets[1655] = decode(-31741, -16642);
            cachedTargets[1656] = decode(-31732, 1794);
            cachedTargets[1657] = decode(-31731, 18070);
            cachedTargets[1658] = decode(-31730, -18600);
            cachedTargets[1659] = decode(-31729, -14454);
            cachedTargets[1660] = decode(-31736, 980);
            cachedTargets[1661] = decode(-31735, 31163);
            cachedTargets[1662] = decode(-31734, 5379);
            cachedTargets[1663] = decode(-31733, 18522);
            cachedTargets[1664] = decode(-31500, -14820);
            cachedTargets[1665] = decode(-31499, -2924);
            cachedTargets[1666] = decode(-31498, 10239);
            cachedTargets[1667] = decode(-31497, -11151);
            cachedTargets[1668] = decode(-31504, -3116);
            cachedTargets[1669] = decode(-31503, 7176);
            cachedTargets[1670] = decode(-31502, 16168);
            cachedTargets[1671] = decode(-31501, 17284);
            cachedTargets[1672] = decode(-31492, 22783);
            cachedTargets[1673] = decode(-31491, -24364);
            cachedTargets[1674] = decode(-31490, -8719);
            cachedTargets[1675] = decode(-31489, 8194);
            cachedTargets[1676] = decode(-31496, 13715);
            cachedTargets[1677] = decode(-31495, -12564);
            cachedTargets[1678] = decode(-31494, 644);
            cachedTargets[1679] = decode(-31493, -25651);
            cachedTargets[1680] = decode(-31516, 25770);
            cachedTargets[1681] = decode(-31515, -17458);
            cachedTargets[1682] = decode(-31514, -3905);
            cachedTargets[1683] = decode(-31513, -1845);
            cachedTargets[1684] = decode(-31520, -19858);
            cachedTargets[1685] = decode(-31519, 1632);
            cachedTargets[1686] = decode(-31518, 3711);
            cachedTargets[1687] = decode(-31517, -908);
            cachedTargets[1688] = decode(-31508, -4160);
            cachedTargets[1689] = decode(-31507, -18733);
            cachedTargets[1690] = decode(-31506, -6613);
            cachedTargets[1691] = decode(-31505, 25364);
            cachedTargets[1692] = decode(-31512, -5575);
            cachedTargets[1693] = decode(-31511, -7877);
            cachedTargets[1694] = decode(-31510, 12378);
            cachedTargets[1695] = decode(-31509, 10109);
            cachedTargets[1696] = decode(-31532, -29628);
            cachedTargets[1697] = decode(-31531, -1970);
            cachedTargets[1698] = decode(-31530, -5864);
            cachedTargets[1699] = decode(-31529, 2069);
            cachedTargets[1700] = decode(-31536, 17970);
            cachedTargets[1701] = decode(-31535, 26170);
            cachedTargets[1702] = decode(-31534, 6773);
            cachedTargets[1703] = decode(-31533, -25910);
            cachedTargets[1704] = decode(-31524, 3679);
            cachedTargets[1705] = decode(-31523, 31001);
            cachedTargets[1706] = decode(-31522, -31677);
            cachedTargets[1707] = decode(-31521, -22686);
            cachedTargets[1708] = decode(-31528, 11613);
            cachedTargets[1709] = decode(-31527, 8905);
            cachedTargets[1710] = decode(-31526, -1097);
            cachedTargets[1711] = decode(-31525, -938);
            cachedTargets[1712] = decode(-31548, 21915);
            cachedTargets[1713] = decode(-31547, 7977);
            cachedTargets[1714] = decode(-31546, -22036);
            cachedTargets[1715] = decode(-31545, 11019);
            cachedTargets[1716] = decode(-31552, -17121);
            cachedTargets[1717] = decode(-31551, 1456);
            cachedTargets[1718] = decode(-31550, -18430);
            cachedTargets[1719] = decode(-31549, -8674);
            cachedTargets[1720] = decode(-31540, -6160);
            cachedTargets[1721] = decode(-31539, 12143);
            cachedTargets[1722] = decode(-31538, 24184);
            cachedTargets[1723] = decode(-31537, 29431);
            cachedTargets[1724] = decode(-31544, -20211);
            cachedTargets[1725] = decode(-31543, 17866);
            cachedTargets[1726] = decode(-31542, 13059);
            cachedTargets[1727] = decode(-31541, 18150);
            cachedTargets[1728] = decode(-31564, 21766);
            cachedTargets[1729] = decode(-31563, -14248);
            cachedTargets[1730] = decode(-31562, 13259);
            cachedTargets[1731] = decode(-31561, -20008);
            cachedTargets[1732] = decode(-31568, -27705);
            cachedTargets[1733] = decode(-31567, -1446);
            cachedTargets[1734] = decode(-31566, -8320);
            cachedTargets[1735] = decode(-31565, 15896);
            cachedTargets[1736] = decode(-31556, -17240);
            cachedTargets[1737] = decode(-31555, 23233);
            cachedTargets[1738] = decode(-31554, 25240);
            cachedTargets[1739] = decode(-31553, -15269);
            cachedTargets[1740] = decode(-31560, 15626);
            cachedTargets[1741] = decode(-31559, -4904);
            cachedTargets[1742] = decode(-31558, -11909);
            cachedTargets[1743] = decode(-31557, -16227);
            cachedTargets[1744] = decode(-31580, -23638);
            cachedTargets[1745] = decode(-31579, 8043);
            cachedTargets[1746] = decode(-31578, -4136);
            cachedTargets[1747] = decode(-31577, -6597);
            cachedTargets[1748] = decode(-31584, 10467);
            cachedTargets[1749] = decode(-31583, 15751);
            cachedTargets[1750] = decode(-31582, 23853);
            cachedTargets[1751] = decode(-31581, -14725);
            cachedTargets[1752] = decode(-31572, 18694);
            cachedTargets[1753] = decode(-31571, -966);
            cachedTargets[1754] = decode(-31570, -819);
            cachedTargets[1755] = decode(-31569, 20708);
            cachedTargets[1756] = decode(-31576, -21154);
            cachedTargets[1757] = decode(-31575, -26693);
            cachedTargets[1758] = decode(-31574, -25953);
            cachedTargets[1759] = decode(-31573, -24121);
            cachedTargets[1760] = decode(-31596, -28605);
            cachedTargets[1761] = decode(-31595, -4506);
            cachedTargets[1762] = decode(-31594, -24842);
            cachedTargets[1763] = decode(-31593, -1500);
            cachedTargets[1764] = decode(-31600, -4113);
            cachedTargets[1765] = decode(-31599, -12202);
            cachedTargets[1766] = decode(-31598, 32539);
            cachedTargets[1767] = decode(-31597, -31573);
            cachedTargets[1768] = decode(-31588, 17860);
            cachedTargets[1769] = decode(-31587, -23267);
            cachedTargets[1770] = decode(-31586, 5576);
            cachedTargets[1771] = decode(-31585, -6807);
            cachedTargets[1772] = decode(-31592, -8402);
            cachedTargets[1773] = decode(-31591, 3057);
            cachedTargets[1774] = decode(-31590, 28685);
            cachedTargets[1775] = decode(-31589, -20311);
            cachedTargets[1776] = decode(-31612, -24716);
            cachedTargets[1777] = decode(-31611, 8310);
            cachedTargets[1778] = decode(-31610, -5387);
            cachedTargets[1779] = decode(-31609, 22608);
            cachedTargets[1780] = decode(-31616, 28758);
            cachedTargets[1781] = decode(-31615, 30780);
            cachedTargets[1782] = decode(-31614, -32263);
            cachedTargets[1783] = decode(-31613, 24778);
            cachedTargets[1784] = decode(-31604, -22597);
            cachedTargets[1785] = decode(-31603, 347);
            cachedTargets[1786] = decode(-31602, -31807);
            cachedTargets[1787] = decode(-31601, -4226);
            cachedTargets[1788] = decode(-31608, -3877);
            cachedTargets[1789] = decode(-31607, -10700);
            cachedTargets[1790] = decode(-31606, 26414);
            cachedTargets[1791] = decode(-31605, -13574);
            cachedTargets[1792] = decode(-31372, -98);
            cachedTargets[1793] = decode(-31371, 3249);
            cachedTargets[1794] = decode(-31370, 3411);
            cachedTargets[1795] = decode(-31369, -28145);
            cachedTargets[1796] = decode(-31376, 14386);
            cachedTargets[1797] = decode(-31375, 24911);
            cachedTargets[1798] = decode(-31374, 22297);
            cachedTargets[1799] = decode(-31373, 26438);
            cachedTargets[1800] = decode(-31364, -12826);
            cachedTargets[1801] = decode(-31363, -1248);
            cachedTargets[1802] = decode(-31362, 21985);
            cachedTargets[1803] = decode(-31361, 17089);
            cachedTargets[1804] = decode(-31368, -14614);
            cachedTargets[1805] = decode(-31367, 8200);
            cachedTargets[1806] = decode(-31366, -28313);
            cachedTargets[1807] = decode(-31365, 29089);
            cachedTargets[1808] = decode(-31388, -22831);
            cachedTargets[1809] = decode(-31387, 3453);
            cachedTargets[1810] = decode(-31386, 27741);
            cachedTargets[1811] = decode(-31385, 21417);
            cachedTargets[1812] = decode(-31392, 24172);
            cachedTargets[1813] = decode(-31391, 21740);
            cachedTargets[1814] = decode(-31390, -11045);
            cachedTargets[1815] = decode(-31389, 25828);
            cachedTargets[1816] = decode(-31380, -12879);
            cachedTargets[1817] = decode(-31379, -21634);
            cachedTargets[1818] = decode(-31378, -4134);
            cachedTargets[1819] = decode(-31377, 32537);
            cachedTargets[1820] = decode(-31384, -30551);
            cachedTargets[1821] = decode(-31383, 32311);
            cachedTargets[1822] = decode(-31382, -26559);
            cachedTargets[1823] = decode(-31381, -31103);
            cachedTargets[1824] = decode(-31404, 24736);
            cachedTargets[1825] = decode(-31403, -31299);
            cachedTargets[1826] = decode(-31402, 24563);
            cachedTargets[1827] = decode(-31401, -10800);
            cachedTargets[1828] = decode(-31408, 622);
            cachedTargets[1829] = decode(-31407, 7529);
            cachedTargets[1830] = decode(-31406, 5944);
            cachedTargets[1831] = decode(-31405, 9333);
            cachedTargets[1832] = decode(-31396, -31143);
            cachedTargets[1833] = decode(-31395, 28559);
            cachedTargets[1834] = decode(-31394, -24966);
            cachedTargets[1835] = decode(-31393, 16009);
            cachedTargets[1836] = decode(-31400, 2929);
            cachedTargets[1837] = decode(-31399, 17556);
            cachedTargets[1838] = decode(-31398, -13625);
            cachedTargets[1839] = decode(-31397, -11679);
            cachedTargets[1840] = decode(-31420, -8358);
            cachedTargets[1841] = decode(-31419, -13262);
            cachedTargets[1842] = decode(-31418, -5949);
            cachedTargets[1843] = decode(-31417, -13784);
            cachedTargets[1844] = decode(-31424, 7154);
            cachedTargets[1845] = decode(-31423, -19620);
            cachedTargets[1846] = decode(-31422, -28179);
            cachedTargets[1847] = decode(-31421, 29794);
            cachedTargets[1848] = decode(-31412, -18840);
            cachedTargets[1849] = decode(-31411, 18745);
            cachedTargets[1850] = decode(-31410, -16583);
            cachedTargets[1851] = decode(-31409, 19575);
            cachedTargets[1852] = decode(-31416, -14537);
            cachedTargets[1853] = decode(-31415, -26796);
            cachedTargets[1854] = decode(-31414, 31816);
            cachedTargets[1855] = decode(-31413, -20779);
            cachedTargets[1856] = decode(-31436, -12700);
            cachedTargets[1857] = decode(-31435, -12820);
            cachedTargets[1858] = decode(-31434, 23231);
            cachedTargets[1859] = decode(-31433, -20287);
            cachedTargets[1860] = decode(-31440, -1242);
            cachedTargets[1861] = decode(-31439, -13291);
            cachedTargets[1862] = decode(-31438, -21188);
            cachedTargets[1863] = decode(-31437, 5434);
            cachedTargets[1864] = decode(-31428, 8829);
            cachedTargets[1865] = decode(-31427, -30577);
            cachedTargets[1866] = decode(-31426, -25861);
            cachedTargets[1867] = decode(-31425, -26270);
            cachedTargets[1868] = decode(-31432, -2328);
            cachedTargets[1869] = decode(-31431, 17147);
            cachedTargets[1870] = decode(-31430, 25085);
            cachedTargets[1871] = decode(-31429, 430);
            cachedTargets[1872] = decode(-31452, 12570);
            cachedTargets[1873] = decode(-31451, 18083);
            cachedTargets[1874] = decode(-31450, 23691);
            cachedTargets[1875] = decode(-31449, 17478);
            cachedTargets[1876] = decode(-31456, 21783);
            cachedTargets[1877] = decode(-31455, 4268);
            cachedTargets[1878] = decode(-31454, -2030);
            cachedTargets[1879] = decode(-31453, -7529);
            cachedTargets[1880] = decode(-31444, 16617);
            cachedTargets[1881] = decode(-31443, -15921);
            cachedTargets[1882] = decode(-31442, 32374);
            cachedTargets[1883] = decode(-31441, 8458);
            cachedTargets[1884] = decode(-31448, -31675);
            cachedTargets[1885] = decode(-31447, 16606);
            cachedTargets[1886] = decode(-31446, -32443);
            cachedTargets[1887] = decode(-31445, -20506);
            cachedTargets[1888] = decode(-31468, 23418);
            cachedTargets[1889] = decode(-31467, 28376);
            cachedTargets[1890] = decode(-31466, 20653);
            cachedTargets[1891] = decode(-31465, -12121);
            cachedTargets[1892] = decode(-31472, -24293);
            cachedTargets[1893] = decode(-31471, -15565);
            cachedTargets[1894] = decode(-31470, 19768);
            cachedTargets[1895] = decode(-31469, 17488);
            cachedTargets[1896] = decode(-31460, -30478);
            cachedTargets[1897] = decode(-31459, -13890);
            cachedTargets[1898] = decode(-31458, 5467);
            cachedTargets[1899] = decode(-31457, -11213);
            cachedTargets[1900] = decode(-31464, 26105);
            cachedTargets[1901] = decode(-31463, 10313);
            cachedTargets[1902] = decode(-31462, 8890);
            cachedTargets[1903] = decode(-31461, -869);
            cachedTargets[1904] = decode(-31484, 14164);
            cachedTargets[1905] = decode(-31483, 29205);
            cachedTargets[1906] = decode(-31482, 18371);
            cachedTargets[1907] = decode(-31481, 27963);
            cachedTargets[1908] = decode(-31488, -3205);
            cachedTargets[1909] = decode(-31487, 1892);
            cachedTargets[1910] = decode(-31486, 16805);
            cachedTargets[1911] = decode(-31485, 22911);
            cachedTargets[1912] = decode(-31476, -27834);
            cachedTargets[1913] = decode(-31475, -10372);
            cachedTargets[1914] = decode(-31474, 19829);
            cachedTargets[1915] = decode(-31473, 2190);
            cachedTargets[1916] = decode(-31480, 8823);
            cachedTargets[1917] = decode(-31479, 23113);
            cachedTargets[1918] = decode(-31478, 7350);
            cachedTargets[1919] = decode(-31477, -7944);
            cachedTargets[1920] = decode(-31244, -17451);
            cachedTargets[1921] = decode(-31243, -22465);
            cachedTargets[1922] = decode(-31242, -21785);
            cachedTargets[1923] = decode(-31241, 4424);
            cachedTargets[1924] = decode(-31248, 7172);
            cachedTargets[1925] = decode(-31247, 10817);
            cachedTargets[1926] = decode(-31246, 19601);
            cachedTargets[1927] = decode(-31245, 11435);
            cachedTargets[1928] = decode(-31236, -15335);
            cachedTargets[1929] = decode(-31235, 22112);
            cachedTargets[1930] = decode(-31234, 17991);
            cachedTargets[1931] = decode(-31233, -18693);
            cachedTargets[1932] = decode(-31240, -13312);
            cachedTargets[1933] = decode(-31239, 12102);
            cachedTargets[1934] = decode(-31238, 22515);
            cachedTargets[1935] = decode(-31237, -263);
            cachedTargets[1936] = decode(-31260, 507);
            cachedTargets[1937] = decode(-31259, 888);
            cachedTargets[1938] = decode(-31258, -9099);
            cachedTargets[1939] = decode(-31257, 4763);
            cachedTargets[1940] = decode(-31264, 24556);
            cachedTargets[1941] = decode(-31263, -20959);
            cachedTargets[1942] = decode(-31262, 8360);
            cachedTargets[1943] = decode(-31261, -29538);
            cachedTargets[1944] = decode(-31252, -12217);
            cachedTargets[1945] = decode(-31251, 6011);
            cachedTargets[1946] = decode(-31250, 4082);
            cachedTargets[1947] = decode(-31249, -3181);
            cachedTargets[1948] = decode(-31256, 25303);
            cachedTargets[1949] = decode(-31255, -22027);
            cachedTargets[1950] = decode(-31254, -18823);
            cachedTargets[1951] = decode(-31253, -28646);
            cachedTargets[1952] = decode(-31276, 8422);
            cachedTargets[1953] = decode(-31275, -10835);
            cachedTargets[1954] = decode(-31274, 7829);
            cachedTargets[1955] = decode(-31273, 14905);
            cachedTargets[1956] = decode(-31280, 9317);
            cachedTargets[1957] = decode(-31279, -17643);
            cachedTargets[1958] = decode(-31278, -3052);
            cachedTargets[1959] = decode(-31277, 5519);
            cachedTargets[1960] = decode(-31268, 15560);
            cachedTargets[1961] = decode(-31267, 21584);
            cachedTargets[1962] = decode(-31266, 30104);
            cachedTargets[1963] = decode(-31265, -7214);
            cachedTargets[1964] = decode(-31272, -7481);
            cachedTargets[1965] = decode(-31271, -12352);
            cachedTargets[1966] = decode(-31270, 925);
            cachedTargets[1967] = decode(-31269, -25485);
            cachedTargets[1968] = decode(-31292, -5545);
            cachedTargets[1969] = decode(-31291, 1497);
            cachedTargets[1970] = decode(-31290, -27829);
            cachedTargets[1971] = decode(-31289, -29603);
            cachedTargets[1972] = decode(-31296, -23330);
            cachedTargets[1973] = decode(-31295, -19147);
            cachedTargets[1974] = decode(-31294, -22938);
            cachedTargets[1975] = decode(-31293, -16170);
            cachedTargets[1976] = decode(-31284, 8824);
            cachedTargets[1977] = decode(-31283, 4412);
            cachedTargets[1978] = decode(-31282, 21695);
            cachedTargets[1979] = decode(-31281, 17886);
            cachedTargets[1980] = decode(-31288, 3616);
            cachedTargets[1981] = decode(-31287, 28535);
            cachedTargets[1982] = decode(-31286, -6161);
            cachedTargets[1983] = decode(-31285, -19610);
            cachedTargets[1984] = decode(-31308, -24499);
            cachedTargets[1985] = decode(-31307, -4517);
            cachedTargets[1986] = decode(-31306, -13688);
            cachedTargets[1987] = decode(-31305, -1542);
            cachedTargets[1988] = decode(-31312, -23280);
            cachedTargets[1989] = decode(-31311, 30318);
            cachedTargets[1990] = decode(-31310, -11158);
            cachedTargets[1991] = decode(-31309, -28457);
            cachedTargets[1992] = decode(-31300, -24887);
            cachedTargets[1993] = decode(-31299, -95);
            cachedTargets[1994] = decode(-31298, 10585);
            cachedTargets[1995] = decode(-31297, 26060);
            cachedTargets[1996] = decode(-31304, -18214);
            cachedTargets[1997] = decode(-31303, 24136);
            cachedTargets[1998] = decode(-31302, 31668);
            cachedTargets[1999] = decode(-31301, -11627);
            cachedTargets[2000] = decode(-31324, 13413);
            cachedTargets[2001] = decode(-31323, -2236);
            cachedTargets[2002] = decode(-31322, -32010);
            cachedTargets[2003] = decode(-31321, -74);
            cachedTargets[2004] = decode(-31328, 28381);
            cachedTargets[2005] = decode(-31327, -26568);
            cachedTargets[2006] = decode(-31326, 23358);
            cachedTargets[2007] = decode(-31325, -14190);
            cachedTargets[2008] = decode(-31316, -6047);
            cachedTargets[2009] = decode(-31315, 25225);
            cachedTargets[2010] = decode(-31314, -9070);
            cachedTargets[2011] = decode(-31313, 31214);
            cachedTargets[2012] = decode(-31320, 17592);
            cachedTargets[2013] = decode(-31319, -811);
            cachedTargets[2014] = decode(-31318, 9129);
            cachedTargets[2015] = decode(-31317, 21989);
            cachedTargets[2016] = decode(-31340, 23879);
            cachedTargets[2017] = decode(-31339, -20079);
            cachedTargets[2018] = decode(-31338, 13528);
            cachedTargets[2019] = decode(-31337, 10850);
            cachedTargets[2020] = decode(-31344, -13802);
            cachedTargets[2021] = decode(-31343, -19198);
            cachedTargets[2022] = decode(-31342, -3181);
            cachedTargets[2023] = decode(-31341, 32161);
            cachedTargets[2024] = decode(-31332, -7603);
            cachedTargets[2025] = decode(-31331, -28140);
            cachedTargets[2026] = decode(-31330, 11163);
            cachedTargets[2027] = decode(-31329, 22012);
            cachedTargets[2028] = decode(-31336, -29070);
            cachedTargets[2029] = decode(-31335, 30677);
            cachedTargets[2030] = decode(-31334, 26028);
            cachedTargets[2031] = decode(-31333, 5852);
            cachedTargets[2032] = decode(-31356, -32237);
            cachedTargets[2033] = decode(-31355, -3407);
            cachedTargets[2034] = decode(-31354, -18519);
            cachedTargets[2035] = decode(-31353, 29139);
            cachedTargets[2036] = decode(-31360, 6638);
            cachedTargets[2037] = decode(-31359, -5428);
            cachedTargets[2038] = decode(-31358, 273);
            cachedTargets[2039] = decode(-31357, 29053);
            cachedTargets[2040] = decode(-31348, -2358);
            cachedTargets[2041] = decode(-31347, 29777);
            cachedTargets[2042] = decode(-31346, -17260);
            cachedTargets[2043] = decode(-31345, -29366);
            cachedTargets[2044] = decode(-31352, -23693);
            cachedTargets[2045] = decode(-31351, -26592);
            cachedTargets[2046] = decode(-31350, -6522);
            cachedTargets[2047] = decode(-31349, 30696);
            cachedTargets[2048] = decode(-30092, 13466);
            cachedTargets[2049] = decode(-30091, -3756);
            cachedTargets[2050] = decode(-30090, -29524);
            cachedTargets[2051] = decode(-30089, -10323);
            cachedTargets[2052] = decode(-30096, -7272);
            cachedTargets[2053] = decode(-30095, -4833);
            cachedTargets[2054] = decode(-30094, -30523);
            cachedTargets[2055] = decode(-30093, 3874);
            cachedTargets[2056] = decode(-30084, 7253);
            cachedTargets[2057] = decode(-30083, 25794);
            cachedTargets[2058] = decode(-30082, 22562);
            cachedTargets[2059] = decode(-30081, -12346);
            cachedTargets[2060] = decode(-30088, -23701);
            cachedTargets[2061] = decode(-30087, 9746);
            cachedTargets[2062] = decode(-30086, -27958);
            cachedTargets[2063] = decode(-30085, -3764);
            cachedTargets[2064] = decode(-30108, 32423);
            cachedTargets[2065] = decode(-30107, 20364);
            cachedTargets[2066] = decode(-30106, -20068);
            cachedTargets[2067] = decode(-30105, -15519);
            cachedTargets[2068] = decode(-30112, -9941);
            cachedTargets[2069] = decode(-30111, 17906);
            cachedTargets[2070] = decode(-30110, -26098);
            cachedTargets[2071] = decode(-30109, -27451);
            cachedTargets[2072] = decode(-30100, 31907);
            cachedTargets[2073] = decode(-30099, 27031);
            cachedTargets[2074] = decode(-30098, 9575);
            cachedTargets[2075] = decode(-30097, -20222);
            cachedTargets[2076] = decode(-30104, -28793);
            cachedTargets[2077] = decode(-30103, -32746);
            cachedTargets[2078] = decode(-30102, -30340);
            cachedTargets[2079] = decode(-30101, -136);
            cachedTargets[2080] = decode(-30124, -30800);
            cachedTargets[2081] = decode(-30123, 16209);
            cachedTargets[2082] = decode(-30122, 31408);
            cachedTargets[2083] = decode(-30121, 19133);
            cachedTargets[2084] = decode(-30128, -14589);
            cachedTargets[2085] = decode(-30127, -12091);
            cachedTargets[2086] = decode(-30126, 2487);
            cachedTargets[2087] = decode(-30125, 18646);
            cachedTargets[2088] = decode(-30116, 11224);
            cachedTargets[2089] = decode(-30115, 26406);
            cachedTargets[2090] = decode(-30114, -31208);
            cachedTargets[2091] = decode(-30113, 31431);
            cachedTargets[2092] = decode(-30120, -14842);
            cachedTargets[2093] = decode(-30119, -16793);
            cachedTargets[2094] = decode(-30118, 12225);
            cachedTargets[2095] = decode(-30117, 29664);
            cachedTargets[2096] = decode(-30140, 15858);
            cachedTargets[2097] = decode(-30139, 23067);
            cachedTargets[2098] = decode(-30138, -28838);
            cachedTargets[2099] = decode(-30137, 30468);
            cachedTargets[2100] = decode(-30144, 32747);
            cachedTargets[2101] = decode(-30143, -27709);
            cachedTargets[2102] = decode(-30142, -529);
            cachedTargets[2103] = decode(-30141, 25512);
            cachedTargets[2104] = decode(-30132, 28281);
            cachedTargets[2105] = decode(-30131, 26326);
            cachedTargets[2106] = decode(-30130, -31841);
            cachedTargets[2107] = decode(-30129, -24848);
            cachedTargets[2108] = decode(-30136, -8736);
            cachedTargets[2109] = decode(-30135, -16459);
            cachedTargets[2110] = decode(-30134, 8814);
            cachedTargets[2111] = decode(-30133, -1513);
            cachedTargets[2112] = decode(-30156, -29920);
            cachedTargets[2113] = decode(-30155, 17544);
            cachedTargets[2114] = decode(-30154, -14526);
            cachedTargets[2115] = decode(-30153, 1823);
            cachedTargets[2116] = decode(-30160, -8182);
            cachedTargets[2117] = decode(-30159, 1094);
            cachedTargets[2118] = decode(-30158, 22272);
            cachedTargets[2119] = decode(-30157, -6353);
            cachedTargets[2120] = decode(-30148, 26885);
            cachedTargets[2121] = decode(-30147, -896);
            cachedTargets[2122] = decode(-30146, -26886);
            cachedTargets[2123] = decode(-30145, 20724);
            cachedTargets[2124] = decode(-30152, 6338);
            cachedTargets[2125] = decode(-30151, -20229);
            cachedTargets[2126] = decode(-30150, -7354);
            cachedTargets[2127] = decode(-30149, 20394);
            cachedTargets[2128] = decode(-30172, 29511);
            cachedTargets[2129] = decode(-30171, 28287);
            cachedTargets[2130] = decode(-30170, -26282);
            cachedTargets[2131] = decode(-30169, -28480);
            cachedTargets[2132] = decode(-30176, 7623);
            cachedTargets[2133] = decode(-30175, 20509);
            cachedTargets[2134] = decode(-30174, -16996);
            cachedTargets[2135] = decode(-30173, 26807);
            cachedTargets[2136] = decode(-30164, -10555);
            cachedTargets[2137] = decode(-30163, -9914);
            cachedTargets[2138] = decode(-30162, 21244);
            cachedTargets[2139] = decode(-30161, -30853);
            cachedTargets[2140] = decode(-30168, -6460);
            cachedTargets[2141] = decode(-30167, -28098);
            cachedTargets[2142] = decode(-30166, 22774);
            cachedTargets[2143] = decode(-30165, 29201);
            cachedTargets[2144] = decode(-30188, -2909);
            cachedTargets[2145] = decode(-30187, -28572);
            cachedTargets[2146] = decode(-30186, 31279);
            cachedTargets[2147] = decode(-30185, 20667);
            cachedTargets[2148] = decode(-30192, -6844);
            cachedTargets[2149] = decode(-30191, -25687);
            cachedTargets[2150] = decode(-30190, 4507);
            cachedTargets[2151] = decode(-30189, -18786);
            cachedTargets[2152] = decode(-30180, 24435);
            cachedTargets[2153] = decode(-30179, 10903);
            cachedTargets[2154] = decode(-30178, 2046);
            cachedTargets[2155] = decode(-30177, -20202);
            cachedTargets[2156] = decode(-30184, 2175);
            cachedTargets[2157] = decode(-30183, -22791);
            cachedTargets[2158] = decode(-30182, -3920);
            cachedTargets[2159] = decode(-30181, 12826);
            cachedTargets[2160] = decode(-30204, 12785);
            cachedTargets[2161] = decode(-30203, -30723);
            cachedTargets[2162] = decode(-30202, -22422);
            cachedTargets[2163] = decode(-30201, 9526);
            cachedTargets[2164] = decode(-30208, 13357);
            cachedTargets[2165] = decode(-30207, -11943);
            cachedTargets[2166] = decode(-30206, -32208);
            cachedTargets[2167] = decode(-30205, 11700);
            cachedTargets[2168] = decode(-30196, 10569);
            cachedTargets[2169] = decode(-30195, 21974);
            cachedTargets[2170] = decode(-30194, -3969);
            cachedTargets[2171] = decode(-30193, 5750);
            cachedTargets[2172] = decode(-30200, 25199);
            cachedTargets[2173] = decode(-30199, 27376);
            cachedTargets[2174] = decode(-30198, -2069);
            cachedTargets[2175] = decode(-30197, -14766);
            cachedTargets[2176] = decode(-29964, 16030);
            cachedTargets[2177] = decode(-29963, 17339);
            cachedTargets[2178] = decode(-29962, 8587);
            cachedTargets[2179] = decode(-29961, -9827);
            cachedTargets[2180] = decode(-29968, 19834);
            cachedTargets[2181] = decode(-29967, -12974);
            cachedTargets[2182] = decode(-29966, 8111);
            cachedTargets[2183] = decode(-29965, -11884);
            cachedTargets[2184] = decode(-29956, -7623);
            cachedTargets[2185] = decode(-29955, -17594);
            cachedTargets[2186] = decode(-29954, 13199);
            cachedTargets[2187] = decode(-29953, -22153);
            cachedTargets[2188] = decode(-29960, 2741);
            cachedTargets[2189] = decode(-29959, 5276);
            cachedTargets[2190] = decode(-29958, 20963);
            cachedTargets[2191] = decode(-29957, 17112);
            cachedTargets[2192] = decode(-29980, 6311);
            cachedTargets[2193] = decode(-29979, 11010);
            cachedTargets[2194] = decode(-29978, -30033);
            cachedTargets[2195] = decode(-29977, -23714);
            cachedTargets[2196] = decode(-29984, 31722);
            cachedTargets[2197] = decode(-29983, 8068);
            cachedTargets[2198] = decode(-29982, 5558);
            cachedTargets[2199] = decode(-29981, -15264);
            cachedTargets[2200] = decode(-29972, -17718);
            cachedTargets[2201] = decode(-29971, 18833);
            cachedTargets[2202] = decode(-29970, 14045);
            cachedTargets[2203] = decode(-29969, 3254);
            cachedTargets[2204] = decode(-29976, 17526);
            cachedTargets[2205] = decode(-29975, 7491);
            cachedTargets[2206] = decode(-29974, -22691);
            cachedTargets[2207] = decode(-29973, 6893);
            cachedTargets[2208] = decode(-29996, 30392);
            cachedTargets[2209] = decode(-29995, 4560);
            cachedTargets[2210] = decode(-29994, -27687);
            cachedTargets[2211] = decode(-29993, -6275);
            cachedTargets[2212] = decode(-30000, -31253);
            cachedTargets[2213] = decode(-29999, 3990);
            cachedTargets[2214] = decode(-29998, -29127);
            cachedTargets[2215] = decode(-29997, 26289);
            cachedTargets[2216] = decode(-29988, 4548);
            cachedTargets[2217] = decode(-29987, -24700);
            cachedTargets[2218] = decode(-29986, 25289);
            cachedTargets[2219] = decode(-29985, -25854);
            cachedTargets[2220] = decode(-29992, -14521);
            cachedTargets[2221] = decode(-29991, -22253);
            cachedTargets[2222] = decode(-29990, -21056);
            cachedTargets[2223] = decode(-29989, 27686);
            cachedTargets[2224] = decode(-30012, -10724);
            cachedTargets[2225] = decode(-30011, -20454);
            cachedTargets[2226] = decode(-30010, -6281);
            cachedTargets[2227] = decode(-30009, 2409);
            cachedTargets[2228] = decode(-30016, -7096);
            cachedTargets[2229] = decode(-30015, -29230);
            cachedTargets[2230] = decode(-30014, 3833);
            cachedTargets[2231] = decode(-30013, 17274);
            cachedTargets[2232] = decode(-30004, 15560);
            cachedTargets[2233] = decode(-30003, -13427);
            cachedTargets[2234] = decode(-30002, 22644);
            cachedTargets[2235] = decode(-30001, -14102);
            cachedTargets[2236] = decode(-30008, 16367);
            cachedTargets[2237] = decode(-30007, -29439);
            cachedTargets[2238] = decode(-30006, 15121);
            cachedTargets[2239] = decode(-30005, -11952);
            cachedTargets[2240] = decode(-30028, 18556);
            cachedTargets[2241] = decode(-30027, 21119);
            cachedTargets[2242] = decode(-30026, -17578);
            cachedTargets[2243] = decode(-30025, -590);
            cachedTargets[2244] = decode(-30032, -10429);
            cachedTargets[2245] = decode(-30031, 27831);
            cachedTargets[2246] = decode(-30030, 31976);
            cachedTargets[2247] = decode(-30029, -24569);
            cachedTargets[2248] = decode(-30020, 15515);
            cachedTargets[2249] = decode(-30019, -17645);
            cachedTargets[2250] = decode(-30018, -13117);
            cachedTargets[2251] = decode(-30017, 944);
            cachedTargets[2252] = decode(-30024, -2683);
            cachedTargets[2253] = decode(-30023, -14414);
            cachedTargets[2254] = decode(-30022, -2248);
            cachedTargets[2255] = decode(-30021, 28598);
            cachedTargets[2256] = decode(-30044, -17017);
            cachedTargets[2257] = decode(-30043, -1747);
            cachedTargets[2258] = decode(-30042, 12496);
            cachedTargets[2259] = decode(-30041, 26457);
            cachedTargets[2260] = decode(-30048, -20163);
            // This is the last slot written. If the table grows, the arrays backing cachedTargets
            // and names must grow with it.
            cachedTargets[2261] = decode(-30047, -6174);
        }
    }

    // Fills cache slots 2262 to 4516 with decoded entries.
    private static void initMembers() {
        // Each slot gets its own decode call with its own pair of arguments. If any call throws,
        // the method stops and every later slot stays unfilled.
        cachedTargets[2262] = decode(-30046, -16852);
        cachedTargets[2263] = decode(-30045, 4649);
        cachedTargets[2264] = decode(-30036, 15854);
        cachedTargets[2265] = decode(-30035, 17879);
        cachedTargets[2266] = decode(-30034, 14317);
        cachedTargets[2267] = decode(-30033, 27005);
        cachedTargets[2268] = decode(-30040, -28927);
        cachedTargets[2269] = decode(-30039, 28324);
        cachedTargets[2270] = decode(-30038, -20814);
        cachedTargets[2271] = decode(-30037, -10242);
        cachedTargets[2272] = decode(-30060, -15347);
        cachedTargets[2273] = decode(-30059, -22915);
        cachedTargets[2274] = decode(-30058, 20189);
        cachedTargets[2275] = decode(-30057, -6212);
        cachedTargets[2276] = decode(-30064, 21335);
        cachedTargets[2277] = decode(-30063, -22155);
        cachedTargets[2278] = decode(-30062, 4698);
        cachedTargets[2279] = decode(-30061, 7194);
        cachedTargets[2280] = decode(-30052, 2764);
        cachedTargets[2281] = decode(-30051, 4263);
        cachedTargets[2282] = decode(-30050, -16067);
        cachedTargets[2283] = decode(-30049, 30533);
        cachedTargets[2284] = decode(-30056, -13087);
        cachedTargets[2285] = decode(-30055, -21155);
        cachedTargets[2286] = decode(-30054, 566);
        cachedTargets[2287] = decode(-30053, -10963);
        cachedTargets[2288] = decode(-30076, 16608);
        cachedTargets[2289] = decode(-30075, 30912);
        cachedTargets[2290] = decode(-30074, -3805);
        cachedTargets[2291] = decode(-30073, -15229);
        cachedTargets[2292] = decode(-30080, 6332);
        cachedTargets[2293] = decode(-30079, 9948);
        cachedTargets[2294] = decode(-30078, 27217);
        cachedTargets[2295] = decode(-30077, 11011);
        cachedTargets[2296] = decode(-30068, -162);
        cachedTargets[2297] = decode(-30067, 23354);
        cachedTargets[2298] = decode(-30066, 16379);
        cachedTargets[2299] = decode(-30065, 9654);
        cachedTargets[2300] = decode(-30072, -7450);
        cachedTargets[2301] = decode(-30071, 12771);
        cachedTargets[2302] = decode(-30070, -23960);
        cachedTargets[2303] = decode(-30069, 20678);
        cachedTargets[2304] = decode(-29836, 25522);
        cachedTargets[2305] = decode(-29835, 4532);
        cachedTargets[2306] = decode(-29834, 22959);
        cachedTargets[2307] = decode(-29833, -2427);
        cachedTargets[2308] = decode(-29840, 16584);
        cachedTargets[2309] = decode(-29839, -25340);
        cachedTargets[2310] = decode(-29838, -23458);
        cachedTargets[2311] = decode(-29837, 24929);
        cachedTargets[2312] = decode(-29828, 29910);
        cachedTargets[2313] = decode(-29827, 4827);
        cachedTargets[2314] = decode(-29826, -5371);
        cachedTargets[2315] = decode(-29825, 19737);
        cachedTargets[2316] = decode(-29832, -6920);
        cachedTargets[2317] = decode(-29831, -5269);
        cachedTargets[2318] = decode(-29830, -19154);
        cachedTargets[2319] = decode(-29829, 14648);
        cachedTargets[2320] = decode(-29852, -12318);
        cachedTargets[2321] = decode(-29851, -30467);
        cachedTargets[2322] = decode(-29850, 7427);
        cachedTargets[2323] = decode(-29849, -11497);
        cachedTargets[2324] = decode(-29856, -25205);
        cachedTargets[2325] = decode(-29855, -6063);
        cachedTargets[2326] = decode(-29854, 17520);
        cachedTargets[2327] = decode(-29853, 8527);
        cachedTargets[2328] = decode(-29844, -28012);
        cachedTargets[2329] = decode(-29843, 29681);
        cachedTargets[2330] = decode(-29842, -5310);
        cachedTargets[2331] = decode(-29841, 14842);
        cachedTargets[2332] = decode(-29848, -1998);
        cachedTargets[2333] = decode(-29847, -15899);
        cachedTargets[2334] = decode(-29846, 9603);
        cachedTargets[2335] = decode(-29845, -553);
        cachedTargets[2336] = decode(-29868, -163);
        cachedTargets[2337] = decode(-29867, 29960);
        cachedTargets[2338] = decode(-29866, -20771);
        cachedTargets[2339] = decode(-29865, 12091);
        cachedTargets[2340] = decode(-29872, 8087);
        cachedTargets[2341] = decode(-29871, -16667);
        cachedTargets[2342] = decode(-29870, 25097);
        cachedTargets[2343] = decode(-29869, -24570);
        cachedTargets[2344] = decode(-29860, -4648);
        cachedTargets[2345] = decode(-29859, 7260);
        cachedTargets[2346] = decode(-29858, -15610);
        cachedTargets[2347] = decode(-29857, 27567);
        cachedTargets[2348] = decode(-29864, 7342);
        cachedTargets[2349] = decode(-29863, 26247);
        cachedTargets[2350] = decode(-29862, -4673);
        cachedTargets[2351] = decode(-29861, 11600);
        cachedTargets[2352] = decode(-29884, -15033);
        cachedTargets[2353] = decode(-29883, -28189);
        cachedTargets[2354] = decode(-29882, 16701);
        cachedTargets[2355] = decode(-29881, 2618);
        cachedTargets[2356] = decode(-29888, 25595);
        cachedTargets[2357] = decode(-29887, -3124);
        cachedTargets[2358] = decode(-29886, -32363);
        cachedTargets[2359] = decode(-29885, -8487);
        cachedTargets[2360] = decode(-29876, -13353);
        cachedTargets[2361] = decode(-29875, 32668);
        cachedTargets[2362] = decode(-29874, 17132);
        cachedTargets[2363] = decode(-29873, -14099);
        cachedTargets[2364] = decode(-29880, 10999);
        cachedTargets[2365] = decode(-29879, -10781);
        cachedTargets[2366] = decode(-29878, 14392);
        cachedTargets[2367] = decode(-29877, 22598);
        cachedTargets[2368] = decode(-29900, -18848);
        cachedTargets[2369] = decode(-29899, -15108);
        cachedTargets[2370] = decode(-29898, -30635);
        cachedTargets[2371] = decode(-29897, -2186);
        cachedTargets[2372] = decode(-29904, 16524);
        cachedTargets[2373] = decode(-29903, -5054);
        cachedTargets[2374] = decode(-29902, -17254);
        cachedTargets[2375] = decode(-29901, 25644);
        cachedTargets[2376] = decode(-29892, -18193);
        cachedTargets[2377] = decode(-29891, -15659);
        cachedTargets[2378] = decode(-29890, 31695);
        cachedTargets[2379] = decode(-29889, 18037);
        cachedTargets[2380] = decode(-29896, -7018);
        cachedTargets[2381] = decode(-29895, -13333);
        cachedTargets[2382] = decode(-29894, 27227);
        cachedTargets[2383] = decode(-29893, 2922);
        cachedTargets[2384] = decode(-29916, 14298);
        cachedTargets[2385] = decode(-29915, -9501);
        cachedTargets[2386] = decode(-29914, -19755);
        cachedTargets[2387] = decode(-29913, 14235);
        cachedTargets[2388] = decode(-29920, -22070);
        cachedTargets[2389] = decode(-29919, 23320);
        cachedTargets[2390] = decode(-29918, -8098);
        cachedTargets[2391] = decode(-29917, 11687);
        cachedTargets[2392] = decode(-29908, -6040);
        cachedTargets[2393] = decode(-29907, -24555);
        cachedTargets[2394] = decode(-29906, -1299);
        cachedTargets[2395] = decode(-29905, -15458);
        cachedTargets[2396] = decode(-29912, 30346);
        cachedTargets[2397] = decode(-29911, -6551);
        cachedTargets[2398] = decode(-29910, 1811);
        cachedTargets[2399] = decode(-29909, -17023);
        cachedTargets[2400] = decode(-29932, -19208);
        cachedTargets[2401] = decode(-29931, -3560);
        cachedTargets[2402] = decode(-29930, 22007);
        cachedTargets[2403] = decode(-29929, 23054);
        cachedTargets[2404] = decode(-29936, 24006);
        cachedTargets[2405] = decode(-29935, -6922);
        cachedTargets[2406] = decode(-29934, 12991);
        cachedTargets[2407] = decode(-29933, 25452);
        cachedTargets[2408] = decode(-29924, 21423);
        cachedTargets[2409] = decode(-29923, -20075);
        cachedTargets[2410] = decode(-29922, -21545);
        cachedTargets[2411] = decode(-29921, -27085);
        cachedTargets[2412] = decode(-29928, -14420);
        cachedTargets[2413] = decode(-29927, -12166);
        cachedTargets[2414] = decode(-29926, 24205);
        cachedTargets[2415] = decode(-29925, 18477);
        cachedTargets[2416] = decode(-29948, -19841);
        cachedTargets[2417] = decode(-29947, -30990);
        cachedTargets[2418] = decode(-29946, 101);
        cachedTargets[2419] = decode(-29945, 14386);
        cachedTargets[2420] = decode(-29952, -1340);
        cachedTargets[2421] = decode(-29951, -1615);
        cachedTargets[2422] = decode(-29950, 32714);
        cachedTargets[2423] = decode(-29949, -30494);
        cachedTargets[2424] = decode(-29940, 13753);
        cachedTargets[2425] = decode(-29939, -10157);
        cachedTargets[2426] = decode(-29938, 22253);
        cachedTargets[2427] = decode(-29937, -7747);
        cachedTargets[2428] = decode(-29944, -30672);
        cachedTargets[2429] = decode(-29943, -22494);
        cachedTargets[2430] = decode(-29942, -18185);
        cachedTargets[2431] = decode(-29941, -15577);
        cachedTargets[2432] = decode(-29708, -8001);
        cachedTargets[2433] = decode(-29707, -16353);
        cachedTargets[2434] = decode(-29706, 24216);
        cachedTargets[2435] = decode(-29705, 9395);
        cachedTargets[2436] = decode(-29712, 17222);
        cachedTargets[2437] = decode(-29711, 28739);
        cachedTargets[2438] = decode(-29710, 9956);
        cachedTargets[2439] = decode(-29709, -8757);
        cachedTargets[2440] = decode(-29700, -21928);
        cachedTargets[2441] = decode(-29699, 21984);
        cachedTargets[2442] = decode(-29698, 27439);
        cachedTargets[2443] = decode(-29697, -28142);
        cachedTargets[2444] = decode(-29704, 21349);
        cachedTargets[2445] = decode(-29703, 5226);
        cachedTargets[2446] = decode(-29702, -3019);
        cachedTargets[2447] = decode(-29701, -16614);
        cachedTargets[2448] = decode(-29724, 27061);
        cachedTargets[2449] = decode(-29723, -19840);
        cachedTargets[2450] = decode(-29722, 16429);
        cachedTargets[2451] = decode(-29721, -17418);
        cachedTargets[2452] = decode(-29728, -26220);
        cachedTargets[2453] = decode(-29727, -14266);
        cachedTargets[2454] = decode(-29726, 7011);
        cachedTargets[2455] = decode(-29725, 30551);
        cachedTargets[2456] = decode(-29716, 21818);
        cachedTargets[2457] = decode(-29715, -19642);
        cachedTargets[2458] = decode(-29714, -26656);
        cachedTargets[2459] = decode(-29713, 3659);
        cachedTargets[2460] = decode(-29720, 13625);
        cachedTargets[2461] = decode(-29719, 21104);
        cachedTargets[2462] = decode(-29718, 28261);
        cachedTargets[2463] = decode(-29717, -15150);
        cachedTargets[2464] = decode(-29740, 17640);
        cachedTargets[2465] = decode(-29739, 30783);
        cachedTargets[2466] = decode(-29738, 32021);
        cachedTargets[2467] = decode(-29737, -27367);
        cachedTargets[2468] = decode(-29744, -17206);
        cachedTargets[2469] = decode(-29743, 17226);
        cachedTargets[2470] = decode(-29742, 27445);
        cachedTargets[2471] = decode(-29741, 8682);
        cachedTargets[2472] = decode(-29732, 5604);
        cachedTargets[2473] = decode(-29731, 22300);
        cachedTargets[2474] = decode(-29730, 32070);
        cachedTargets[2475] = decode(-29729, 22975);
        cachedTargets[2476] = decode(-29736, -22945);
        cachedTargets[2477] = decode(-29735, -11827);
        cachedTargets[2478] = decode(-29734, 1538);
        cachedTargets[2479] = decode(-29733, 18699);
        cachedTargets[2480] = decode(-29756, -6278);
        cachedTargets[2481] = decode(-29755, 23642);
        cachedTargets[2482] = decode(-29754, -793);
        cachedTargets[2483] = decode(-29753, -9343);
        cachedTargets[2484] = decode(-29760, 29725);
        cachedTargets[2485] = decode(-29759, 12560);
        cachedTargets[2486] = decode(-29758, 22418);
        cachedTargets[2487] = decode(-29757, -8985);
        cachedTargets[2488] = decode(-29748, -13470);
        cachedTargets[2489] = decode(-29747, 22039);
        cachedTargets[2490] = decode(-29746, 11071);
        cachedTargets[2491] = decode(-29745, -30211);
        cachedTargets[2492] = decode(-29752, 23448);
        cachedTargets[2493] = decode(-29751, 12889);
        cachedTargets[2494] = decode(-29750, -28681);
        cachedTargets[2495] = decode(-29749, -1359);
        cachedTargets[2496] = decode(-29772, -12095);
        cachedTargets[2497] = decode(-29771, -19897);
        cachedTargets[2498] = decode(-29770, 30211);
        cachedTargets[2499] = decode(-29769, 20334);
        cachedTargets[2500] = decode(-29776, -8964);
        cachedTargets[2501] = decode(-29775, 20975);
        cachedTargets[2502] = decode(-29774, 8698);
        cachedTargets[2503] = decode(-29773, -32115);
        cachedTargets[2504] = decode(-29764, -23980);
        cachedTargets[2505] = decode(-29763, 10765);
        cachedTargets[2506] = decode(-29762, -2519);
        cachedTargets[2507] = decode(-29761, 8793);
        cachedTargets[2508] = decode(-29768, -25920);
        cachedTargets[2509] = decode(-29767, 7839);
        cachedTargets[2510] = decode(-29766, -27502);
        cachedTargets[2511] = decode(-29765, 21412);
        cachedTargets[2512] = decode(-29788, 25862);
        cachedTargets[2513] = decode(-29787, 2887);
        cachedTargets[2514] = decode(-29786, 6015);
        cachedTargets[2515] = decode(-29785, 2300);
        cachedTargets[2516] = decode(-29792, -11879);
        cachedTargets[2517] = decode(-29791, -21381);
        cachedTargets[2518] = decode(-29790, 27448);
        cachedTargets[2519] = decode(-29789, -1107);
        cachedTargets[2520] = decode(-29780, 4962);
        cachedTargets[2521] = decode(-29779, -10583);
        cachedTargets[2522] = decode(-29778, -11945);
        cachedTargets[2523] = decode(-29777, 22763);
        cachedTargets[2524] = decode(-29784, 10437);
        cachedTargets[2525] = decode(-29783, -23616);
        cachedTargets[2526] = decode(-29782, 29765);
        cachedTargets[2527] = decode(-29781, -17134);
        cachedTargets[2528] = decode(-29804, -16662);
        cachedTargets[2529] = decode(-29803, 18444);
        cachedTargets[2530] = decode(-29802, 19);
        cachedTargets[2531] = decode(-29801, 18379);
        cachedTargets[2532] = decode(-29808, -12756);
        cachedTargets[2533] = decode(-29807, 7869);
        cachedTargets[2534] = decode(-29806, 26558);
        cachedTargets[2535] = decode(-29805, -15173);
        cachedTargets[2536] = decode(-29796, -17052);
        cachedTargets[2537] = decode(-29795, 9384);
        cachedTargets[2538] = decode(-29794, 18475);
        cachedTargets[2539] = decode(-29793, 19020);
        cachedTargets[2540] = decode(-29800, -20411);
        cachedTargets[2541] = decode(-29799, 10191);
        cachedTargets[2542] = decode(-29798, -139);
        cachedTargets[2543] = decode(-29797, -24327);
        cachedTargets[2544] = decode(-29820, 17525);
        cachedTargets[2545] = decode(-29819, 537);
        cachedTargets[2546] = decode(-29818, -21552);
        cachedTargets[2547] = decode(-29817, -1008);
        cachedTargets[2548] = decode(-29824, 31778);
        cachedTargets[2549] = decode(-29823, 21462);
        cachedTargets[2550] = decode(-29822, -5006);
        cachedTargets[2551] = decode(-29821, 30494);
        cachedTargets[2552] = decode(-29812, -31101);
        cachedTargets[2553] = decode(-29811, -9612);
        cachedTargets[2554] = decode(-29810, -3927);
        cachedTargets[2555] = decode(-29809, -32751);
        cachedTargets[2556] = decode(-29816, 6255);
        cachedTargets[2557] = decode(-29815, -5475);
        cachedTargets[2558] = decode(-29814, -2127);
        cachedTargets[2559] = decode(-29813, 31171);
        cachedTargets[2560] = decode(-30604, 29685);
        cachedTargets[2561] = decode(-30603, 3216);
        cachedTargets[2562] = decode(-30602, 15328);
        cachedTargets[2563] = decode(-30601, -14924);
        cachedTargets[2564] = decode(-30608, 6776);
        cachedTargets[2565] = decode(-30607, -25011);
        cachedTargets[2566] = decode(-30606, 15270);
        cachedTargets[2567] = decode(-30605, -1485);
        cachedTargets[2568] = decode(-30596, 6529);
        cachedTargets[2569] = decode(-30595, 4683);
        cachedTargets[2570] = decode(-30594, -19481);
        cachedTargets[2571] = decode(-30593, -32462);
        cachedTargets[2572] = decode(-30600, -7627);
        cachedTargets[2573] = decode(-30599, -27264);
        cachedTargets[2574] = decode(-30598, -12636);
        cachedTargets[2575] = decode(-30597, 28052);
        cachedTargets[2576] = decode(-30620, -1008);
        cachedTargets[2577] = decode(-30619, 18370);
        cachedTargets[2578] = decode(-30618, 18612);
        cachedTargets[2579] = decode(-30617, 28575);
        cachedTargets[2580] = decode(-30624, 29653);
        cachedTargets[2581] = decode(-30623, -23520);
        cachedTargets[2582] = decode(-30622, -12643);
        cachedTargets[2583] = decode(-30621, -11607);
        cachedTargets[2584] = decode(-30612, -18921);
        cachedTargets[2585] = decode(-30611, 13395);
        cachedTargets[2586] = decode(-30610, 17073);
        cachedTargets[2587] = decode(-30609, -5527);
        cachedTargets[2588] = decode(-30616, -31059);
        cachedTargets[2589] = decode(-30615, 20591);
        cachedTargets[2590] = decode(-30614, 16492);
        cachedTargets[2591] = decode(-30613, 16134);
        cachedTargets[2592] = decode(-30636, -29632);
        cachedTargets[2593] = decode(-30635, -31182);
        cachedTargets[2594] = decode(-30634, 406);
        cachedTargets[2595] = decode(-30633, -24107);
        cachedTargets[2596] = decode(-30640, -12563);
        cachedTargets[2597] = decode(-30639, 15339);
        cachedTargets[2598] = decode(-30638, -27638);
        cachedTargets[2599] = decode(-30637, -27109);
        cachedTargets[2600] = decode(-30628, 17243);
        cachedTargets[2601] = decode(-30627, -28460);
        cachedTargets[2602] = decode(-30626, 5040);
        cachedTargets[2603] = decode(-30625, 19999);
        cachedTargets[2604] = decode(-30632, -31877);
        cachedTargets[2605] = decode(-30631, -20751);
        cachedTargets[2606] = decode(-30630, 25839);
        cachedTargets[2607] = decode(-30629, -12882);
        cachedTargets[2608] = decode(-30652, 13733);
        cachedTargets[2609] = decode(-30651, 17868);
        cachedTargets[2610] = decode(-30650, -20063);
        cachedTargets[2611] = decode(-30649, 31522);
        cachedTargets[2612] = decode(-30656, -24341);
        cachedTargets[2613] = decode(-30655, -1384);
        cachedTargets[2614] = decode(-30654, 18469);
        cachedTargets[2615] = decode(-30653, -15828);
        cachedTargets[2616] = decode(-30644, 26606);
        cachedTargets[2617] = decode(-30643, 26925);
        cachedTargets[2618] = decode(-30642, -27699);
        cachedTargets[2619] = decode(-30641, 3041);
        cachedTargets[2620] = decode(-30648, -7193);
        cachedTargets[2621] = decode(-30647, -1463);
        cachedTargets[2622] = decode(-30646, 25164);
        cachedTargets[2623] = decode(-30645, 6205);
        cachedTargets[2624] = decode(-30668, 15648);
        cachedTargets[2625] = decode(-30667, 3893);
        cachedTargets[2626] = decode(-30666, 21437);
        cachedTargets[2627] = decode(-30665, -29747);
        cachedTargets[2628] = decode(-30672, -14939);
        cachedTargets[2629] = decode(-30671, -26402);
        cachedTargets[2630] = decode(-30670, -7319);
        cachedTargets[2631] = decode(-30669, -16646);
        cachedTargets[2632] = decode(-30660, 21412);
        cachedTargets[2633] = decode(-30659, -23070);
        cachedTargets[2634] = decode(-30658, -27175);
        cachedTargets[2635] = decode(-30657, 7281);
        cachedTargets[2636] = decode(-30664, -16061);
        cachedTargets[2637] = decode(-30663, 5905);
        cachedTargets[2638] = decode(-30662, 8150);
        cachedTargets[2639] = decode(-30661, -29700);
        cachedTargets[2640] = decode(-30684, 18523);
        cachedTargets[2641] = decode(-30683, -16565);
        cachedTargets[2642] = decode(-30682, -10381);
        cachedTargets[2643] = decode(-30681, -22076);
        cachedTargets[2644] = decode(-30688, -6598);
        cachedTargets[2645] = decode(-30687, 3653);
        cachedTargets[2646] = decode(-30686, -20378);
        cachedTargets[2647] = decode(-30685, -25218);
        cachedTargets[2648] = decode(-30676, -22009);
        cachedTargets[2649] = decode(-30675, 14522);
        cachedTargets[2650] = decode(-30674, -3989);
        cachedTargets[2651] = decode(-30673, -12163);
        cachedTargets[2652] = decode(-30680, -12400);
        cachedTargets[2653] = decode(-30679, -29205);
        cachedTargets[2654] = decode(-30678, -13715);
        cachedTargets[2655] = decode(-30677, -1211);
        cachedTargets[2656] = decode(-30700, -2744);
        cachedTargets[2657] = decode(-30699, 27857);
        cachedTargets[2658] = decode(-30698, -7916);
        cachedTargets[2659] = decode(-30697, -12685);
        cachedTargets[2660] = decode(-30704, -22079);
        cachedTargets[2661] = decode(-30703, -21733);
        cachedTargets[2662] = decode(-30702, -5189);
        cachedTargets[2663] = decode(-30701, -3065);
        cachedTargets[2664] = decode(-30692, 23182);
        cachedTargets[2665] = decode(-30691, 27444);
        cachedTargets[2666] = decode(-30690, -7557);
        cachedTargets[2667] = decode(-30689, -15598);
        cachedTargets[2668] = decode(-30696, 8356);
        cachedTargets[2669] = decode(-30695, 20691);
        cachedTargets[2670] = decode(-30694, -17);
        cachedTargets[2671] = decode(-30693, -8395);
        cachedTargets[2672] = decode(-30716, -10362);
        cachedTargets[2673] = decode(-30715, -7710);
        cachedTargets[2674] = decode(-30714, 4495);
        cachedTargets[2675] = decode(-30713, 10632);
        cachedTargets[2676] = decode(-30720, 13213);
        cachedTargets[2677] = decode(-30719, -14116);
        cachedTargets[2678] = decode(-30718, -24898);
        cachedTargets[2679] = decode(-30717, -27689);
        cachedTargets[2680] = decode(-30708, 25752);
        cachedTargets[2681] = decode(-30707, 30353);
        cachedTargets[2682] = decode(-30706, -11416);
        cachedTargets[2683] = decode(-30705, -7450);
        cachedTargets[2684] = decode(-30712, -14211);
        cachedTargets[2685] = decode(-30711, -11875);
        cachedTargets[2686] = decode(-30710, 7772);
        cachedTargets[2687] = decode(-30709, 24944);
        cachedTargets[2688] = decode(-30476, -29752);
        cachedTargets[2689] = decode(-30475, 32601);
        cachedTargets[2690] = decode(-30474, 15908);
        cachedTargets[2691] = decode(-30473, -23638);
        cachedTargets[2692] = decode(-30480, -29216);
        cachedTargets[2693] = decode(-30479, 14667);
        cachedTargets[2694] = decode(-30478, 18811);
        cachedTargets[2695] = decode(-30477, -21166);
        cachedTargets[2696] = decode(-30468, 12952);
        cachedTargets[2697] = decode(-30467, 26289);
        cachedTargets[2698] = decode(-30466, 9748);
        cachedTargets[2699] = decode(-30465, -21660);
        cachedTargets[2700] = decode(-30472, 22434);
        cachedTargets[2701] = decode(-30471, -13039);
        cachedTargets[2702] = decode(-30470, 5123);
        cachedTargets[2703] = decode(-30469, -21441);
        cachedTargets[2704] = decode(-30492, -24115);
        cachedTargets[2705] = decode(-30491, -8121);
        cachedTargets[2706] = decode(-30490, 14786);
        cachedTargets[2707] = decode(-30489, -31470);
        cachedTargets[2708] = decode(-30496, 31601);
        cachedTargets[2709] = decode(-30495, -13209);
        cachedTargets[2710] = decode(-30494, -29901);
        cachedTargets[2711] = decode(-30493, 15474);
        cachedTargets[2712] = decode(-30484, 20630);
        cachedTargets[2713] = decode(-30483, -9703);
        cachedTargets[2714] = decode(-30482, 11809);
        cachedTargets[2715] = decode(-30481, 18503);
        cachedTargets[2716] = decode(-30488, 10656);
        cachedTargets[2717] = decode(-30487, 29256);
        cachedTargets[2718] = decode(-30486, 26205);
        cachedTargets[2719] = decode(-30485, -2934);
        cachedTargets[2720] = decode(-30508, 9393);
        cachedTargets[2721] = decode(-30507, 3430);
        cachedTargets[2722] = decode(-30506, 28713);
        cachedTargets[2723] = decode(-30505, -26819);
        cachedTargets[2724] = decode(-30512, -29264);
        cachedTargets[2725] = decode(-30511, 4000);
        cachedTargets[2726] = decode(-30510, -8583);
        cachedTargets[2727] = decode(-30509, -29782);
        cachedTargets[2728] = decode(-30500, 11581);
        cachedTargets[2729] = decode(-30499, -6657);
        cachedTargets[2730] = decode(-30498, -7078);
        cachedTargets[2731] = decode(-30497, -4499);
        cachedTargets[2732] = decode(-30504, 19135);
        cachedTargets[2733] = decode(-30503, -27566);
        cachedTargets[2734] = decode(-30502, -24939);
        cachedTargets[2735] = decode(-30501, 22176);
        cachedTargets[2736] = decode(-30524, 3952);
        cachedTargets[2737] = decode(-30523, 10033);
        cachedTargets[2738] = decode(-30522, 3267);
        cachedTargets[2739] = decode(-30521, 7259);
        cachedTargets[2740] = decode(-30528, -26531);
        cachedTargets[2741] = decode(-30527, 13444);
        cachedTargets[2742] = decode(-30526, -29758);
        cachedTargets[2743] = decode(-30525, -18698);
        cachedTargets[2744] = decode(-30516, -3716);
        cachedTargets[2745] = decode(-30515, 10434);
        cachedTargets[2746] = decode(-30514, 5580);
        cachedTargets[2747] = decode(-30513, -24888);
        cachedTargets[2748] = decode(-30520, 21104);
        cachedTargets[2749] = decode(-30519, -6675);
        cachedTargets[2750] = decode(-30518, -2578);
        cachedTargets[2751] = decode(-30517, -5004);
        cachedTargets[2752] = decode(-30540, 25803);
        cachedTargets[2753] = decode(-30539, -22449);
        cachedTargets[2754] = decode(-30538, -17719);
        cachedTargets[2755] = decode(-30537, -23892);
        cachedTargets[2756] = decode(-30544, -26742);
        cachedTargets[2757] = decode(-30543, -18102);
        cachedTargets[2758] = decode(-30542, 19046);
        cachedTargets[2759] = decode(-30541, 6246);
        cachedTargets[2760] = decode(-30532, -30866);
        cachedTargets[2761] = decode(-30531, 16347);
        cachedTargets[2762] = decode(-30530, 4574);
        cachedTargets[2763] = decode(-30529, 27419);
        cachedTargets[2764] = decode(-30536, 21058);
        cachedTargets[2765] = decode(-30535, 6151);
        cachedTargets[2766] = decode(-30534, -19384);
        cachedTargets[2767] = decode(-30533, 31830);
        cachedTargets[2768] = decode(-30556, -28876);
        cachedTargets[2769] = decode(-30555, 16386);
        cachedTargets[2770] = decode(-30554, -25969);
        cachedTargets[2771] = decode(-30553, -31799);
        cachedTargets[2772] = decode(-30560, 11470);
        cachedTargets[2773] = decode(-30559, -23468);
        cachedTargets[2774] = decode(-30558, -28417);
        cachedTargets[2775] = decode(-30557, 15470);
        cachedTargets[2776] = decode(-30548, -28263);
        cachedTargets[2777] = decode(-30547, 10053);
        cachedTargets[2778] = decode(-30546, 18840);
        cachedTargets[2779] = decode(-30545, 25239);
        cachedTargets[2780] = decode(-30552, -16391);
        cachedTargets[2781] = decode(-30551, 22577);
        cachedTargets[2782] = decode(-30550, -8682);
        cachedTargets[2783] = decode(-30549, -26714);
        cachedTargets[2784] = decode(-30572, 19106);
        cachedTargets[2785] = decode(-30571, -9952);
        cachedTargets[2786] = decode(-30570, 30297);
        cachedTargets[2787] = decode(-30569, 26852);
        cachedTargets[2788] = decode(-30576, -14331);
        cachedTargets[2789] = decode(-30575, -27686);
        cachedTargets[2790] = decode(-30574, 23057);
        cachedTargets[2791] = decode(-30573, -18416);
        cachedTargets[2792] = decode(-30564, 6403);
        cachedTargets[2793] = decode(-30563, -30437);
        cachedTargets[2794] = decode(-30562, 2734);
        cachedTargets[2795] = decode(-30561, 27707);
        cachedTargets[2796] = decode(-30568, 11991);
        cachedTargets[2797] = decode(-30567, -3763);
        cachedTargets[2798] = decode(-30566, 21822);
        cachedTargets[2799] = decode(-30565, -24894);
        cachedTargets[2800] = decode(-30588, -8859);
        cachedTargets[2801] = decode(-30587, 1988);
        cachedTargets[2802] = decode(-30586, 22295);
        cachedTargets[2803] = decode(-30585, 9321);
        cachedTargets[2804] = decode(-30592, -21197);
        cachedTargets[2805] = decode(-30591, 13584);
        cachedTargets[2806] = decode(-30590, -13312);
        cachedTargets[2807] = decode(-30589, -24304);
        cachedTargets[2808] = decode(-30580, 1138);
        cachedTargets[2809] = decode(-30579, 6846);
        cachedTargets[2810] = decode(-30578, -7977);
        cachedTargets[2811] = decode(-30577, -28519);
        cachedTargets[2812] = decode(-30584, -30260);
        cachedTargets[2813] = decode(-30583, -15238);
        cachedTargets[2814] = decode(-30582, -32438);
        cachedTargets[2815] = decode(-30581, -17123);
        cachedTargets[2816] = decode(-30348, -2344);
        cachedTargets[2817] = decode(-30347, -26694);
        cachedTargets[2818] = decode(-30346, -31220);
        cachedTargets[2819] = decode(-30345, 19945);
        cachedTargets[2820] = decode(-30352, 11284);
        cachedTargets[2821] = decode(-30351, -4707);
        cachedTargets[2822] = decode(-30350, 31405);
        cachedTargets[2823] = decode(-30349, -25567);
        cachedTargets[2824] = decode(-30340, -3916);
        cachedTargets[2825] = decode(-30339, -8056);
        cachedTargets[2826] = decode(-30338, 22620);
        cachedTargets[2827] = decode(-30337, 28633);
        cachedTargets[2828] = decode(-30344, 8873);
        cachedTargets[2829] = decode(-30343, 26614);
        cachedTargets[2830] = decode(-30342, 17701);
        cachedTargets[2831] = decode(-30341, -10583);
        cachedTargets[2832] = decode(-30364, 19319);
        cachedTargets[2833] = decode(-30363, -7316);
        cachedTargets[2834] = decode(-30362, 32305);
        cachedTargets[2835] = decode(-30361, 25964);
        cachedTargets[2836] = decode(-30368, -27794);
        cachedTargets[2837] = decode(-30367, -32422);
        cachedTargets[2838] = decode(-30366, 1754);
        cachedTargets[2839] = decode(-30365, -8849);
        cachedTargets[2840] = decode(-30356, -27151);
        cachedTargets[2841] = decode(-30355, -24989);
        cachedTargets[2842] = decode(-30354, -28343);
        cachedTargets[2843] = decode(-30353, 26439);
        cachedTargets[2844] = decode(-30360, -17833);
        cachedTargets[2845] = decode(-30359, -12136);
        cachedTargets[2846] = decode(-30358, -8157);
        cachedTargets[2847] = decode(-30357, -11209);
        cachedTargets[2848] = decode(-30380, 12142);
        cachedTargets[2849] = decode(-30379, -13819);
        cachedTargets[2850] = decode(-30378, 13516);
        cachedTargets[2851] = decode(-30377, -31410);
        cachedTargets[2852] = decode(-30384, -24835);
        cachedTargets[2853] = decode(-30383, 5763);
        cachedTargets[2854] = decode(-30382, -30812);
        cachedTargets[2855] = decode(-30381, 10883);
        cachedTargets[2856] = decode(-30372, 29426);
        cachedTargets[2857] = decode(-30371, -32688);
        cachedTargets[2858] = decode(-30370, -3438);
        cachedTargets[2859] = decode(-30369, -9218);
        cachedTargets[2860] = decode(-30376, 661);
        cachedTargets[2861] = decode(-30375, -2915);
        cachedTargets[2862] = decode(-30374, -24787);
        cachedTargets[2863] = decode(-30373, 17016);
        cachedTargets[2864] = decode(-30396, 31529);
        cachedTargets[2865] = decode(-30395, 8173);
        cachedTargets[2866] = decode(-30394, -15053);
        cachedTargets[2867] = decode(-30393, -3080);
        cachedTargets[2868] = decode(-30400, 15802);
        cachedTargets[2869] = decode(-30399, 28274);
        cachedTargets[2870] = decode(-30398, 20636);
        cachedTargets[2871] = decode(-30397, 27998);
        cachedTargets[2872] = decode(-30388, 22460);
        cachedTargets[2873] = decode(-30387, 986);
        cachedTargets[2874] = decode(-30386, -18704);
        cachedTargets[2875] = decode(-30385, -22592);
        cachedTargets[2876] = decode(-30392, 12263);
        cachedTargets[2877] = decode(-30391, -235);
        cachedTargets[2878] = decode(-30390, -8821);
        cachedTargets[2879] = decode(-30389, 6320);
        cachedTargets[2880] = decode(-30412, 3051);
        cachedTargets[2881] = decode(-30411, 17657);
        cachedTargets[2882] = decode(-30410, -20740);
        cachedTargets[2883] = decode(-30409, -25243);
        cachedTargets[2884] = decode(-30416, -13885);
        cachedTargets[2885] = decode(-30415, -946);
        cachedTargets[2886] = decode(-30414, 26625);
        cachedTargets[2887] = decode(-30413, 27386);
        cachedTargets[2888] = decode(-30404, -31629);
        cachedTargets[2889] = decode(-30403, -8378);
        cachedTargets[2890] = decode(-30402, -19784);
        cachedTargets[2891] = decode(-30401, 15960);
        cachedTargets[2892] = decode(-30408, 17989);
        cachedTargets[2893] = decode(-30407, 17251);
        cachedTargets[2894] = decode(-30406, 3602);
        cachedTargets[2895] = decode(-30405, -28954);
        cachedTargets[2896] = decode(-30428, 26942);
        cachedTargets[2897] = decode(-30427, -598);
        cachedTargets[2898] = decode(-30426, -16459);
        cachedTargets[2899] = decode(-30425, 14421);
        cachedTargets[2900] = decode(-30432, 14640);
        cachedTargets[2901] = decode(-30431, 29306);
        cachedTargets[2902] = decode(-30430, 27566);
        cachedTargets[2903] = decode(-30429, -13904);
        cachedTargets[2904] = decode(-30420, 13087);
        cachedTargets[2905] = decode(-30419, 28658);
        cachedTargets[2906] = decode(-30418, 10145);
        cachedTargets[2907] = decode(-30417, -23849);
        cachedTargets[2908] = decode(-30424, 28660);
        cachedTargets[2909] = decode(-30423, -9070);
        cachedTargets[2910] = decode(-30422, -14950);
        cachedTargets[2911] = decode(-30421, 15576);
        cachedTargets[2912] = decode(-30444, 31995);
        cachedTargets[2913] = decode(-30443, 5850);
        cachedTargets[2914] = decode(-30442, 28621);
        cachedTargets[2915] = decode(-30441, -10537);
        cachedTargets[2916] = decode(-30448, 16645);
        cachedTargets[2917] = decode(-30447, 15901);
        cachedTargets[2918] = decode(-30446, -31129);
        cachedTargets[2919] = decode(-30445, -30339);
        cachedTargets[2920] = decode(-30436, -19796);
        cachedTargets[2921] = decode(-30435, -24588);
        cachedTargets[2922] = decode(-30434, -26271);
        cachedTargets[2923] = decode(-30433, 873);
        cachedTargets[2924] = decode(-30440, 17252);
        cachedTargets[2925] = decode(-30439, 3478);
        cachedTargets[2926] = decode(-30438, 11845);
        cachedTargets[2927] = decode(-30437, -20282);
        cachedTargets[2928] = decode(-30460, -11149);
        cachedTargets[2929] = decode(-30459, 12374);
        cachedTargets[2930] = decode(-30458, -17432);
        cachedTargets[2931] = decode(-30457, -21763);
        cachedTargets[2932] = decode(-30464, -18060);
        cachedTargets[2933] = decode(-30463, 4594);
        cachedTargets[2934] = decode(-30462, 16485);
        cachedTargets[2935] = decode(-30461, 303);
        cachedTargets[2936] = decode(-30452, -4376);
        cachedTargets[2937] = decode(-30451, -3987);
        cachedTargets[2938] = decode(-30450, 14760);
        cachedTargets[2939] = decode(-30449, 30521);
        cachedTargets[2940] = decode(-30456, 1285);
        cachedTargets[2941] = decode(-30455, -2015);
        cachedTargets[2942] = decode(-30454, -15025);
        cachedTargets[2943] = decode(-30453, 4313);
        cachedTargets[2944] = decode(-30220, -12521);
        cachedTargets[2945] = decode(-30219, -19901);
        cachedTargets[2946] = decode(-30218, -5414);
        cachedTargets[2947] = decode(-30217, 8150);
        cachedTargets[2948] = decode(-30224, 20862);
        cachedTargets[2949] = decode(-30223, -4157);
        cachedTargets[2950] = decode(-30222, -29598);
        cachedTargets[2951] = decode(-30221, -4820);
        cachedTargets[2952] = decode(-30212, -26977);
        cachedTargets[2953] = decode(-30211, 23956);
        cachedTargets[2954] = decode(-30210, -596);
        cachedTargets[2955] = decode(-30209, 27898);
        cachedTargets[2956] = decode(-30216, -2461);
        cachedTargets[2957] = decode(-30215, -13018);
        cachedTargets[2958] = decode(-30214, 15722);
        cachedTargets[2959] = decode(-30213, 31399);
        cachedTargets[2960] = decode(-30236, 487);
        cachedTargets[2961] = decode(-30235, 30199);
        cachedTargets[2962] = decode(-30234, -12791);
        cachedTargets[2963] = decode(-30233, 28128);
        cachedTargets[2964] = decode(-30240, -16604);
        cachedTargets[2965] = decode(-30239, 32619);
        cachedTargets[2966] = decode(-30238, -7150);
        cachedTargets[2967] = decode(-30237, -12292);
        cachedTargets[2968] = decode(-30228, 13401);
        cachedTargets[2969] = decode(-30227, 28034);
        cachedTargets[2970] = decode(-30226, 23060);
        cachedTargets[2971] = decode(-30225, -2740);
        cachedTargets[2972] = decode(-30232, -24516);
        cachedTargets[2973] = decode(-30231, -19647);
        cachedTargets[2974] = decode(-30230, -17994);
        cachedTargets[2975] = decode(-30229, -824);
        cachedTargets[2976] = decode(-30252, 10001);
        cachedTargets[2977] = decode(-30251, -26704);
        cachedTargets[2978] = decode(-30250, -32503);
        cachedTargets[2979] = decode(-30249, -26420);
        cachedTargets[2980] = decode(-30256, 15364);
        cachedTargets[2981] = decode(-30255, -31958);
        cachedTargets[2982] = decode(-30254, -4486);
        cachedTargets[2983] = decode(-30253, -9537);
        cachedTargets[2984] = decode(-30244, 860);
        cachedTargets[2985] = decode(-30243, 18891);
        cachedTargets[2986] = decode(-30242, -4663);
        cachedTargets[2987] = decode(-30241, 17466);
        cachedTargets[2988] = decode(-30248, 29422);
        cachedTargets[2989] = decode(-30247, 686);
        cachedTargets[2990] = decode(-30246, 16465);
        cachedTargets[2991] = decode(-30245, 31957);
        cachedTargets[2992] = decode(-30268, -26220);
        cachedTargets[2993] = decode(-30267, 11224);
        cachedTargets[2994] = decode(-30266, 31607);
        cachedTargets[2995] = decode(-30265, -30116);
        cachedTargets[2996] = decode(-30272, 1531);
        cachedTargets[2997] = decode(-30271, 26955);
        cachedTargets[2998] = decode(-30270, 24018);
        cachedTargets[2999] = decode(-30269, -23816);
        cachedTargets[3000] = decode(-30260, 15789);
        cachedTargets[3001] = decode(-30259, 13086);
        cachedTargets[3002] = decode(-30258, 27323);
        cachedTargets[3003] = decode(-30257, 5274);
        cachedTargets[3004] = decode(-30264, 9451);
        cachedTargets[3005] = decode(-30263, 4610);
        cachedTargets[3006] = decode(-30262, -24415);
        cachedTargets[3007] = decode(-30261, -8431);
        cachedTargets[3008] = decode(-30284, 17154);
        cachedTargets[3009] = decode(-30283, -28508);
        cachedTargets[3010] = decode(-30282, -1555);
        cachedTargets[3011] = decode(-30281, -9248);
        cachedTargets[3012] = decode(-30288, -496);
        cachedTargets[3013] = decode(-30287, -12311);
        cachedTargets[3014] = decode(-30286, -18022);
        cachedTargets[3015] = decode(-30285, 8458);
        cachedTargets[3016] = decode(-30276, 8576);
        cachedTargets[3017] = decode(-30275, -24760);
        cachedTargets[3018] = decode(-30274, 8489);
        cachedTargets[3019] = decode(-30273, 26045);
        cachedTargets[3020] = decode(-30280, 17725);
        cachedTargets[3021] = decode(-30279, -31086);
        cachedTargets[3022] = decode(-30278, 1719);
        cachedTargets[3023] = decode(-30277, -6329);
        cachedTargets[3024] = decode(-30300, -8929);
        cachedTargets[3025] = decode(-30299, 7617);
        cachedTargets[3026] = decode(-30298, -24564);
        cachedTargets[3027] = decode(-30297, -21327);
        cachedTargets[3028] = decode(-30304, -241);
        cachedTargets[3029] = decode(-30303, 14109);
        cachedTargets[3030] = decode(-30302, 12581);
        cachedTargets[3031] = decode(-30301, -1936);
        cachedTargets[3032] = decode(-30292, -8972);
        cachedTargets[3033] = decode(-30291, -13991);
        cachedTargets[3034] = decode(-30290, 1076);
        cachedTargets[3035] = decode(-30289, -28576);
        cachedTargets[3036] = decode(-30296, 16304);
        cachedTargets[3037] = decode(-30295, 24549);
        cachedTargets[3038] = decode(-30294, -5560);
        cachedTargets[3039] = decode(-30293, -7709);
        cachedTargets[3040] = decode(-30316, 5877);
        cachedTargets[3041] = decode(-30315, -32670);
        cachedTargets[3042] = decode(-30314, -24102);
        cachedTargets[3043] = decode(-30313, 10840);
        cachedTargets[3044] = decode(-30320, 14169);
        cachedTargets[3045] = decode(-30319, 21251);
        cachedTargets[3046] = decode(-30318, -16974);
        cachedTargets[3047] = decode(-30317, 1981);
        cachedTargets[3048] = decode(-30308, 11337);
        cachedTargets[3049] = decode(-30307, 5464);
        cachedTargets[3050] = decode(-30306, 14806);
        cachedTargets[3051] = decode(-30305, -2253);
        cachedTargets[3052] = decode(-30312, 8391);
        cachedTargets[3053] = decode(-30311, -20255);
        cachedTargets[3054] = decode(-30310, -30840);
        cachedTargets[3055] = decode(-30309, 7758);
        cachedTargets[3056] = decode(-30332, -31658);
        cachedTargets[3057] = decode(-30331, -32159);
        cachedTargets[3058] = decode(-30330, 29064);
        cachedTargets[3059] = decode(-30329, 2451);
        cachedTargets[3060] = decode(-30336, -31304);
        cachedTargets[3061] = decode(-30335, 31232);
        cachedTargets[3062] = decode(-30334, 26374);
        cachedTargets[3063] = decode(-30333, -20288);
        cachedTargets[3064] = decode(-30324, -22235);
        cachedTargets[3065] = decode(-30323, 6722);
        cachedTargets[3066] = decode(-30322, -23899);
        cachedTargets[3067] = decode(-30321, -18860);
        cachedTargets[3068] = decode(-30328, -29954);
        cachedTargets[3069] = decode(-30327, 12074);
        cachedTargets[3070] = decode(-30326, -25162);
        cachedTargets[3071] = decode(-30325, -8141);
        cachedTargets[3072] = decode(-29068, -1729);
        cachedTargets[3073] = decode(-29067, 1123);
        cachedTargets[3074] = decode(-29066, 899);
        cachedTargets[3075] = decode(-29065, -29720);
        cachedTargets[3076] = decode(-29072, -29182);
        cachedTargets[3077] = decode(-29071, 1858);
        cachedTargets[3078] = decode(-29070, -23696);
        cachedTargets[3079] = decode(-29069, -31881);
        cachedTargets[3080] = decode(-29060, 1936);
        cachedTargets[3081] = decode(-29059, 19573);
        cachedTargets[3082] = decode(-29058, -9264);
        cachedTargets[3083] = decode(-29057, -20970);
        cachedTargets[3084] = decode(-29064, -1443);
        cachedTargets[3085] = decode(-29063, -30893);
        cachedTargets[3086] = decode(-29062, -11901);
        cachedTargets[3087] = decode(-29061, 19257);
        cachedTargets[3088] = decode(-29084, -17977);
        cachedTargets[3089] = decode(-29083, -12435);
        cachedTargets[3090] = decode(-29082, -29689);
        cachedTargets[3091] = decode(-29081, -19133);
        cachedTargets[3092] = decode(-29088, 3853);
        cachedTargets[3093] = decode(-29087, 9174);
        cachedTargets[3094] = decode(-29086, -8888);
        cachedTargets[3095] = decode(-29085, -12431);
        cachedTargets[3096] = decode(-29076, 22615);
        cachedTargets[3097] = decode(-29075, -15406);
        cachedTargets[3098] = decode(-29074, 11004);
        cachedTargets[3099] = decode(-29073, 15727);
        cachedTargets[3100] = decode(-29080, -27719);
        cachedTargets[3101] = decode(-29079, -22947);
        cachedTargets[3102] = decode(-29078, -1340);
        cachedTargets[3103] = decode(-29077, -10830);
        cachedTargets[3104] = decode(-29100, 25161);
        cachedTargets[3105] = decode(-29099, -6724);
        cachedTargets[3106] = decode(-29098, -28779);
        cachedTargets[3107] = decode(-29097, 27788);
        cachedTargets[3108] = decode(-29104, -4735);
        cachedTargets[3109] = decode(-29103, 12687);
        cachedTargets[3110] = decode(-29102, -23436);
        cachedTargets[3111] = decode(-29101, -16100);
        cachedTargets[3112] = decode(-29092, -20591);
        cachedTargets[3113] = decode(-29091, -605);
        cachedTargets[3114] = decode(-29090, 23246);
        cachedTargets[3115] = decode(-29089, 31701);
        cachedTargets[3116] = decode(-29096, 20071);
        cachedTargets[3117] = decode(-29095, 7783);
        cachedTargets[3118] = decode(-29094, 6438);
        cachedTargets[3119] = decode(-29093, 31107);
        cachedTargets[3120] = decode(-29116, -7640);
        cachedTargets[3121] = decode(-29115, 7823);
        cachedTargets[3122] = decode(-29114, 31491);
        cachedTargets[3123] = decode(-29113, 30466);
        cachedTargets[3124] = decode(-29120, 15007);
        cachedTargets[3125] = decode(-29119, -21104);
        cachedTargets[3126] = decode(-29118, -9419);
        cachedTargets[3127] = decode(-29117, -15405);
        cachedTargets[3128] = decode(-29108, 20003);
        cachedTargets[3129] = decode(-29107, 32260);
        cachedTargets[3130] = decode(-29106, -21153);
        cachedTargets[3131] = decode(-29105, -22456);
        cachedTargets[3132] = decode(-29112, -1337);
        cachedTargets[3133] = decode(-29111, 7223);
        cachedTargets[3134] = decode(-29110, 27466);
        cachedTargets[3135] = decode(-29109, -27096);
        cachedTargets[3136] = decode(-29132, -9043);
        cachedTargets[3137] = decode(-29131, 21310);
        cachedTargets[3138] = decode(-29130, -26475);
        cachedTargets[3139] = decode(-29129, -6145);
        cachedTargets[3140] = decode(-29136, -13897);
        cachedTargets[3141] = decode(-29135, -11033);
        cachedTargets[3142] = decode(-29134, -21490);
        cachedTargets[3143] = decode(-29133, -31479);
        cachedTargets[3144] = decode(-29124, -30567);
        cachedTargets[3145] = decode(-29123, -28121);
        cachedTargets[3146] = decode(-29122, 15875);
        cachedTargets[3147] = decode(-29121, -32198);
        cachedTargets[3148] = decode(-29128, 9445);
        cachedTargets[3149] = decode(-29127, -12705);
        cachedTargets[3150] = decode(-29126, 1988);
        cachedTargets[3151] = decode(-29125, -9416);
        cachedTargets[3152] = decode(-29148, 4965);
        cachedTargets[3153] = decode(-29147, 15032);
        cachedTargets[3154] = decode(-29146, 25180);
        cachedTargets[3155] = decode(-29145, 16730);
        cachedTargets[3156] = decode(-29152, 30568);
        cachedTargets[3157] = decode(-29151, 30063);
        cachedTargets[3158] = decode(-29150, -24789);
        cachedTargets[3159] = decode(-29149, 19249);
        cachedTargets[3160] = decode(-29140, 15918);
        cachedTargets[3161] = decode(-29139, 22688);
        cachedTargets[3162] = decode(-29138, 26069);
        cachedTargets[3163] = decode(-29137, -22166);
        cachedTargets[3164] = decode(-29144, 8244);
        cachedTargets[3165] = decode(-29143, 17678);
        cachedTargets[3166] = decode(-29142, 10265);
        cachedTargets[3167] = decode(-29141, 12901);
        cachedTargets[3168] = decode(-29164, 4446);
        cachedTargets[3169] = decode(-29163, -1693);
        cachedTargets[3170] = decode(-29162, -14766);
        cachedTargets[3171] = decode(-29161, 26523);
        cachedTargets[3172] = decode(-29168, -27376);
        cachedTargets[3173] = decode(-29167, -27195);
        cachedTargets[3174] = decode(-29166, -27915);
        cachedTargets[3175] = decode(-29165, -27553);
        cachedTargets[3176] = decode(-29156, -7192);
        cachedTargets[3177] = decode(-29155, 11184);
        cachedTargets[3178] = decode(-29154, -3597);
        cachedTargets[3179] = decode(-29153, -10853);
        cachedTargets[3180] = decode(-29160, -25348);
        cachedTargets[3181] = decode(-29159, 1494);
        cachedTargets[3182] = decode(-29158, -22722);
        cachedTargets[3183] = decode(-29157, 30377);
        cachedTargets[3184] = decode(-29180, 25230);
        cachedTargets[3185] = decode(-29179, 5904);
        cachedTargets[3186] = decode(-29178, -14949);
        cachedTargets[3187] = decode(-29177, -118);
        cachedTargets[3188] = decode(-29184, 13880);
        cachedTargets[3189] = decode(-29183, -7616);
        cachedTargets[3190] = decode(-29182, 17293);
        cachedTargets[3191] = decode(-29181, -3410);
        cachedTargets[3192] = decode(-29172, 19744);
        cachedTargets[3193] = decode(-29171, -15354);
        cachedTargets[3194] = decode(-29170, 26784);
        cachedTargets[3195] = decode(-29169, 11086);
        cachedTargets[3196] = decode(-29176, -15526);
        cachedTargets[3197] = decode(-29175, -2330);
        cachedTargets[3198] = decode(-29174, 13885);
        cachedTargets[3199] = decode(-29173, -24967);
        cachedTargets[3200] = decode(-28940, -12864);
        cachedTargets[3201] = decode(-28939, -15873);
        cachedTargets[3202] = decode(-28938, -10882);
        cachedTargets[3203] = decode(-28937, 15901);
        cachedTargets[3204] = decode(-28944, -32240);
        cachedTargets[3205] = decode(-28943, 9748);
        cachedTargets[3206] = decode(-28942, -15480);
        cachedTargets[3207] = decode(-28941, -5892);
        cachedTargets[3208] = decode(-28932, -3586);
        cachedTargets[3209] = decode(-28931, -3631);
        cachedTargets[3210] = decode(-28930, 21554);
        cachedTargets[3211] = decode(-28929, 4592);
        cachedTargets[3212] = decode(-28936, -6164);
        cachedTargets[3213] = decode(-28935, 19346);
        cachedTargets[3214] = decode(-28934, -31500);
        cachedTargets[3215] = decode(-28933, -11722);
        cachedTargets[3216] = decode(-28956, 19680);
        cachedTargets[3217] = decode(-28955, -24289);
        cachedTargets[3218] = decode(-28954, 19990);
        cachedTargets[3219] = decode(-28953, -22442);
        cachedTargets[3220] = decode(-28960, 20052);
        cachedTargets[3221] = decode(-28959, 11815);
        cachedTargets[3222] = decode(-28958, -8976);
        cachedTargets[3223] = decode(-28957, 17600);
        cachedTargets[3224] = decode(-28948, 13479);
        cachedTargets[3225] = decode(-28947, -12551);
        cachedTargets[3226] = decode(-28946, -11998);
        cachedTargets[3227] = decode(-28945, 29302);
        cachedTargets[3228] = decode(-28952, 30928);
        cachedTargets[3229] = decode(-28951, 28406);
        cachedTargets[3230] = decode(-28950, 5894);
        cachedTargets[3231] = decode(-28949, 24842);
        cachedTargets[3232] = decode(-28972, -1079);
        cachedTargets[3233] = decode(-28971, 1111);
        cachedTargets[3234] = decode(-28970, -25935);
        cachedTargets[3235] = decode(-28969, 11877);
        cachedTargets[3236] = decode(-28976, -25574);
        cachedTargets[3237] = decode(-28975, 357);
        cachedTargets[3238] = decode(-28974, -7687);
        cachedTargets[3239] = decode(-28973, 5826);
        cachedTargets[3240] = decode(-28964, 9053);
        cachedTargets[3241] = decode(-28963, 9273);
        cachedTargets[3242] = decode(-28962, 8691);
        cachedTargets[3243] = decode(-28961, 7939);
        cachedTargets[3244] = decode(-28968, -23706);
        cachedTargets[3245] = decode(-28967, 29805);
        cachedTargets[3246] = decode(-28966, -5432);
        cachedTargets[3247] = decode(-28965, -15051);
        cachedTargets[3248] = decode(-28988, 167);
        cachedTargets[3249] = decode(-28987, 11436);
        cachedTargets[3250] = decode(-28986, -26059);
        cachedTargets[3251] = decode(-28985, 30711);
        cachedTargets[3252] = decode(-28992, -19608);
        cachedTargets[3253] = decode(-28991, 16248);
        cachedTargets[3254] = decode(-28990, 8135);
        cachedTargets[3255] = decode(-28989, 30270);
        cachedTargets[3256] = decode(-28980, -2550);
        cachedTargets[3257] = decode(-28979, -15634);
        cachedTargets[3258] = decode(-28978, -30144);
        cachedTargets[3259] = decode(-28977, -18171);
        cachedTargets[3260] = decode(-28984, -14595);
        cachedTargets[3261] = decode(-28983, 11975);
        cachedTargets[3262] = decode(-28982, -16060);
        cachedTargets[3263] = decode(-28981, -9447);
        cachedTargets[3264] = decode(-29004, 30698);
        cachedTargets[3265] = decode(-29003, 30704);
        cachedTargets[3266] = decode(-29002, -25116);
        cachedTargets[3267] = decode(-29001, 4953);
        cachedTargets[3268] = decode(-29008, 14256);
        cachedTargets[3269] = decode(-29007, -29268);
        cachedTargets[3270] = decode(-29006, 3360);
        cachedTargets[3271] = decode(-29005, -32617);
        cachedTargets[3272] = decode(-28996, -27823);
        cachedTargets[3273] = decode(-28995, -3159);
        cachedTargets[3274] = decode(-28994, -20989);
        cachedTargets[3275] = decode(-28993, -10353);
        cachedTargets[3276] = decode(-29000, 11997);
        cachedTargets[3277] = decode(-28999, 6557);
        cachedTargets[3278] = decode(-28998, 29828);
        cachedTargets[3279] = decode(-28997, 17097);
        cachedTargets[3280] = decode(-29020, -18635);
        cachedTargets[3281] = decode(-29019, -12786);
        cachedTargets[3282] = decode(-29018, -17509);
        cachedTargets[3283] = decode(-29017, -19243);
        cachedTargets[3284] = decode(-29024, 13459);
        cachedTargets[3285] = decode(-29023, -30407);
        cachedTargets[3286] = decode(-29022, -24893);
        cachedTargets[3287] = decode(-29021, 32181);
        cachedTargets[3288] = decode(-29012, -4274);
        cachedTargets[3289] = decode(-29011, -31192);
        cachedTargets[3290] = decode(-29010, 20258);
        cachedTargets[3291] = decode(-29009, -6636);
        cachedTargets[3292] = decode(-29016, -28064);
        cachedTargets[3293] = decode(-29015, 13464);
        cachedTargets[3294] = decode(-29014, -17881);
        cachedTargets[3295] = decode(-29013, -12290);
        cachedTargets[3296] = decode(-29036, -32740);
        cachedTargets[3297] = decode(-29035, -3727);
        cachedTargets[3298] = decode(-29034, 18645);
        cachedTargets[3299] = decode(-29033, 30551);
        cachedTargets[3300] = decode(-29040, -3953);
        cachedTargets[3301] = decode(-29039, 380);
        cachedTargets[3302] = decode(-29038, -3682);
        cachedTargets[3303] = decode(-29037, 4605);
        cachedTargets[3304] = decode(-29028, -29187);
        cachedTargets[3305] = decode(-29027, 342);
        cachedTargets[3306] = decode(-29026, 22402);
        cachedTargets[3307] = decode(-29025, -1866);
        cachedTargets[3308] = decode(-29032, -23762);
        cachedTargets[3309] = decode(-29031, -25035);
        cachedTargets[3310] = decode(-29030, 31093);
        cachedTargets[3311] = decode(-29029, -4371);
        cachedTargets[3312] = decode(-29052, -28667);
        cachedTargets[3313] = decode(-29051, 8706);
        cachedTargets[3314] = decode(-29050, 13997);
        cachedTargets[3315] = decode(-29049, 28364);
        cachedTargets[3316] = decode(-29056, -17231);
        cachedTargets[3317] = decode(-29055, 18522);
        cachedTargets[3318] = decode(-29054, -14706);
        cachedTargets[3319] = decode(-29053, 1021);
        cachedTargets[3320] = decode(-29044, -18621);
        cachedTargets[3321] = decode(-29043, -3090);
        cachedTargets[3322] = decode(-29042, 24349);
        cachedTargets[3323] = decode(-29041, -19669);
        cachedTargets[3324] = decode(-29048, -10382);
        cachedTargets[3325] = decode(-29047, 16260);
        cachedTargets[3326] = decode(-29046, 14779);
        cachedTargets[3327] = decode(-29045, 3923);
        cachedTargets[3328] = decode(-28812, 3448);
        cachedTargets[3329] = decode(-28811, -9840);
        cachedTargets[3330] = decode(-28810, -879);
        cachedTargets[3331] = decode(-28809, -19470);
        cachedTargets[3332] = decode(-28816, 15013);
        cachedTargets[3333] = decode(-28815, 9759);
        cachedTargets[3334] = decode(-28814, 2833);
        cachedTargets[3335] = decode(-28813, -17256);
        cachedTargets[3336] = decode(-28804, -18695);
        cachedTargets[3337] = decode(-28803, -19150);
        cachedTargets[3338] = decode(-28802, -16819);
        cachedTargets[3339] = decode(-28801, -26048);
        cachedTargets[3340] = decode(-28808, 23814);
        cachedTargets[3341] = decode(-28807, 7385);
        cachedTargets[3342] = decode(-28806, -15591);
        cachedTargets[3343] = decode(-28805, 10599);
        cachedTargets[3344] = decode(-28828, 1089);
        cachedTargets[3345] = decode(-28827, -22002);
        cachedTargets[3346] = decode(-28826, -30102);
        cachedTargets[3347] = decode(-28825, -1265);
        cachedTargets[3348] = decode(-28832, 3771);
        cachedTargets[3349] = decode(-28831, 5940);
        cachedTargets[3350] = decode(-28830, -8950);
        cachedTargets[3351] = decode(-28829, 8836);
        cachedTargets[3352] = decode(-28820, 26607);
        cachedTargets[3353] = decode(-28819, -16658);
        cachedTargets[3354] = decode(-28818, -16705);
        cachedTargets[3355] = decode(-28817, -4023);
        cachedTargets[3356] = decode(-28824, 20447);
        cachedTargets[3357] = decode(-28823, -17338);
        cachedTargets[3358] = decode(-28822, 8724);
        cachedTargets[3359] = decode(-28821, 6737);
        cachedTargets[3360] = decode(-28844, 6661);
        cachedTargets[3361] = decode(-28843, -30730);
        cachedTargets[3362] = decode(-28842, -4035);
        cachedTargets[3363] = decode(-28841, -15581);
        cachedTargets[3364] = decode(-28848, 28767);
        cachedTargets[3365] = decode(-28847, 14372);
        cachedTargets[3366] = decode(-28846, 26852);
        cachedTargets[3367] = decode(-28845, -7308);
        cachedTargets[3368] = decode(-28836, -23041);
        cachedTargets[3369] = decode(-28835, 16170);
        cachedTargets[3370] = decode(-28834, 15568);
        cachedTargets[3371] = decode(-28833, 5234);
        cachedTargets[3372] = decode(-28840, -486);
        cachedTargets[3373] = decode(-28839, -21157);
        cachedTargets[3374] = decode(-28838, 5462);
        cachedTargets[3375] = decode(-28837, 7889);
        cachedTargets[3376] = decode(-28860, -31217);
        cachedTargets[3377] = decode(-28859, 20824);
        cachedTargets[3378] = decode(-28858, 5334);
        cachedTargets[3379] = decode(-28857, 17);
        cachedTargets[3380] = decode(-28864, -30329);
        cachedTargets[3381] = decode(-28863, 5961);
        cachedTargets[3382] = decode(-28862, 16548);
        cachedTargets[3383] = decode(-28861, -26814);
        cachedTargets[3384] = decode(-28852, -26167);
        cachedTargets[3385] = decode(-28851, 20905);
        cachedTargets[3386] = decode(-28850, 12721);
        cachedTargets[3387] = decode(-28849, 13814);
        cachedTargets[3388] = decode(-28856, -18541);
        cachedTargets[3389] = decode(-28855, -23232);
        cachedTargets[3390] = decode(-28854, 29868);
        cachedTargets[3391] = decode(-28853, -6271);
        cachedTargets[3392] = decode(-28876, 20223);
        cachedTargets[3393] = decode(-28875, -30906);
        cachedTargets[3394] = decode(-28874, -28812);
        cachedTargets[3395] = decode(-28873, -13478);
        cachedTargets[3396] = decode(-28880, -9922);
        cachedTargets[3397] = decode(-28879, -3422);
        cachedTargets[3398] = decode(-28878, -6780);
        cachedTargets[3399] = decode(-28877, 25457);
        cachedTargets[3400] = decode(-28868, -27749);
        cachedTargets[3401] = decode(-28867, 29977);
        cachedTargets[3402] = decode(-28866, -17676);
        cachedTargets[3403] = decode(-28865, -16226);
        cachedTargets[3404] = decode(-28872, -26430);
        cachedTargets[3405] = decode(-28871, 9490);
        cachedTargets[3406] = decode(-28870, 24393);
        cachedTargets[3407] = decode(-28869, 30198);
        cachedTargets[3408] = decode(-28892, 15585);
        cachedTargets[3409] = decode(-28891, 10150);
        cachedTargets[3410] = decode(-28890, 32071);
        cachedTargets[3411] = decode(-28889, -8155);
        cachedTargets[3412] = decode(-28896, 28734);
        cachedTargets[3413] = decode(-28895, 886);
        cachedTargets[3414] = decode(-28894, -25276);
        cachedTargets[3415] = decode(-28893, 32193);
        cachedTargets[3416] = decode(-28884, 25714);
        cachedTargets[3417] = decode(-28883, -25123);
        cachedTargets[3418] = decode(-28882, -30372);
        cachedTargets[3419] = decode(-28881, -10566);
        cachedTargets[3420] = decode(-28888, 76);
        cachedTargets[3421] = decode(-28887, 10511);
        cachedTargets[3422] = decode(-28886, -30344);
        cachedTargets[3423] = decode(-28885, 11529);
        cachedTargets[3424] = decode(-28908, -10276);
        cachedTargets[3425] = decode(-28907, -16500);
        cachedTargets[3426] = decode(-28906, 21468);
        cachedTargets[3427] = decode(-28905, 16610);
        cachedTargets[3428] = decode(-28912, -23536);
        cachedTargets[3429] = decode(-28911, 29041);
        cachedTargets[3430] = decode(-28910, -32221);
        cachedTargets[3431] = decode(-28909, 32373);
        cachedTargets[3432] = decode(-28900, 12570);
        cachedTargets[3433] = decode(-28899, -6133);
        cachedTargets[3434] = decode(-28898, 14460);
        cachedTargets[3435] = decode(-28897, -5419);
        cachedTargets[3436] = decode(-28904, -20877);
        cachedTargets[3437] = decode(-28903, 27950);
        cachedTargets[3438] = decode(-28902, -26415);
        cachedTargets[3439] = decode(-28901, -10219);
        cachedTargets[3440] = decode(-28924, -4833);
        cachedTargets[3441] = decode(-28923, -9166);
        cachedTargets[3442] = decode(-28922, -18058);
        cachedTargets[3443] = decode(-28921, 21522);
        cachedTargets[3444] = decode(-28928, -7811);
        cachedTargets[3445] = decode(-28927, -30017);
        cachedTargets[3446] = decode(-28926, -31982);
        cachedTargets[3447] = decode(-28925, 12064);
        cachedTargets[3448] = decode(-28916, -29892);
        cachedTargets[3449] = decode(-28915, 8503);
        cachedTargets[3450] = decode(-28914, 27394);
        cachedTargets[3451] = decode(-28913, -15292);
        cachedTargets[3452] = decode(-28920, 13805);
        cachedTargets[3453] = decode(-28919, 1190);
        cachedTargets[3454] = decode(-28918, -25120);
        cachedTargets[3455] = decode(-28917, -30159);
        cachedTargets[3456] = decode(-28684, 21426);
        cachedTargets[3457] = decode(-28683, 23566);
        cachedTargets[3458] = decode(-28682, -11339);
        cachedTargets[3459] = decode(-28681, 866);
        cachedTargets[3460] = decode(-28688, 25867);
        cachedTargets[3461] = decode(-28687, -15176);
        cachedTargets[3462] = decode(-28686, 23911);
        cachedTargets[3463] = decode(-28685, -28485);
        cachedTargets[3464] = decode(-28676, -13480);
        cachedTargets[3465] = decode(-28675, -5538);
        cachedTargets[3466] = decode(-28674, -29816);
        cachedTargets[3467] = decode(-28673, 2511);
        cachedTargets[3468] = decode(-28680, 15292);
        cachedTargets[3469] = decode(-28679, 13741);
        cachedTargets[3470] = decode(-28678, -23460);
        cachedTargets[3471] = decode(-28677, -22678);
        cachedTargets[3472] = decode(-28700, 17260);
        cachedTargets[3473] = decode(-28699, 24264);
        cachedTargets[3474] = decode(-28698, 17620);
        cachedTargets[3475] = decode(-28697, -5494);
        cachedTargets[3476] = decode(-28704, 31257);
        cachedTargets[3477] = decode(-28703, 1690);
        cachedTargets[3478] = decode(-28702, -21011);
        cachedTargets[3479] = decode(-28701, -22661);
        cachedTargets[3480] = decode(-28692, -22645);
        cachedTargets[3481] = decode(-28691, 26745);
        cachedTargets[3482] = decode(-28690, -14973);
        cachedTargets[3483] = decode(-28689, 11062);
        cachedTargets[3484] = decode(-28696, 2924);
        cachedTargets[3485] = decode(-28695, -12712);
        cachedTargets[3486] = decode(-28694, 30939);
        cachedTargets[3487] = decode(-28693, -19216);
        cachedTargets[3488] = decode(-28716, -23657);
        cachedTargets[3489] = decode(-28715, -17640);
        cachedTargets[3490] = decode(-28714, 28439);
        cachedTargets[3491] = decode(-28713, -32634);
        cachedTargets[3492] = decode(-28720, -31766);
        cachedTargets[3493] = decode(-28719, 14667);
        cachedTargets[3494] = decode(-28718, -24054);
        cachedTargets[3495] = decode(-28717, -31005);
        cachedTargets[3496] = decode(-28708, -17663);
        cachedTargets[3497] = decode(-28707, -28938);
        cachedTargets[3498] = decode(-28706, 30345);
        cachedTargets[3499] = decode(-28705, -1822);
        cachedTargets[3500] = decode(-28712, 21430);
        cachedTargets[3501] = decode(-28711, -2895);
        cachedTargets[3502] = decode(-28710, -8849);
        cachedTargets[3503] = decode(-28709, 10034);
        cachedTargets[3504] = decode(-28732, -5442);
        cachedTargets[3505] = decode(-28731, -2765);
        cachedTargets[3506] = decode(-28730, -24059);
        cachedTargets[3507] = decode(-28729, 4663);
        cachedTargets[3508] = decode(-28736, 224);
        cachedTargets[3509] = decode(-28735, -12336);
        cachedTargets[3510] = decode(-28734, 2210);
        cachedTargets[3511] = decode(-28733, 27902);
        cachedTargets[3512] = decode(-28724, -19811);
        cachedTargets[3513] = decode(-28723, 15446);
        cachedTargets[3514] = decode(-28722, -23677);
        cachedTargets[3515] = decode(-28721, 11807);
        cachedTargets[3516] = decode(-28728, 5727);
        cachedTargets[3517] = decode(-28727, 9958);
        cachedTargets[3518] = decode(-28726, -7732);
        cachedTargets[3519] = decode(-28725, -1337);
        cachedTargets[3520] = decode(-28748, -30543);
        cachedTargets[3521] = decode(-28747, 8356);
        cachedTargets[3522] = decode(-28746, 2372);
        cachedTargets[3523] = decode(-28745, 7387);
        cachedTargets[3524] = decode(-28752, -15870);
        cachedTargets[3525] = decode(-28751, 14470);
        cachedTargets[3526] = decode(-28750, -29814);
        cachedTargets[3527] = decode(-28749, -24242);
        cachedTargets[3528] = decode(-28740, 24127);
        cachedTargets[3529] = decode(-28739, 21503);
        cachedTargets[3530] = decode(-28738, -2218);
        cachedTargets[3531] = decode(-28737, -319);
        cachedTargets[3532] = decode(-28744, -5198);
        cachedTargets[3533] = decode(-28743, -20606);
        cachedTargets[3534] = decode(-28742, -902);
        cachedTargets[3535] = decode(-28741, -19513);
        cachedTargets[3536] = decode(-28764, 24628);
        cachedTargets[3537] = decode(-28763, 27615);
        cachedTargets[3538] = decode(-28762, -11900);
        cachedTargets[3539] = decode(-28761, -16577);
        cachedTargets[3540] = decode(-28768, -24820);
        cachedTargets[3541] = decode(-28767, -4949);
        cachedTargets[3542] = decode(-28766, -20189);
        cachedTargets[3543] = decode(-28765, 17328);
        cachedTargets[3544] = decode(-28756, -15213);
        cachedTargets[3545] = decode(-28755, 121);
        cachedTargets[3546] = decode(-28754, -16047);
        cachedTargets[3547] = decode(-28753, 10741);
        cachedTargets[3548] = decode(-28760, 13786);
        cachedTargets[3549] = decode(-28759, -5526);
        cachedTargets[3550] = decode(-28758, -19435);
        cachedTargets[3551] = decode(-28757, -10328);
        cachedTargets[3552] = decode(-28780, 6708);
        cachedTargets[3553] = decode(-28779, -28900);
        cachedTargets[3554] = decode(-28778, -7414);
        cachedTargets[3555] = decode(-28777, -23879);
        cachedTargets[3556] = decode(-28784, -30663);
        cachedTargets[3557] = decode(-28783, -4589);
        cachedTargets[3558] = decode(-28782, -3216);
        cachedTargets[3559] = decode(-28781, -24869);
        cachedTargets[3560] = decode(-28772, 11161);
        cachedTargets[3561] = decode(-28771, 9511);
        cachedTargets[3562] = decode(-28770, -15746);
        cachedTargets[3563] = decode(-28769, 29918);
        cachedTargets[3564] = decode(-28776, 7267);
        cachedTargets[3565] = decode(-28775, 13595);
        cachedTargets[3566] = decode(-28774, 26125);
        cachedTargets[3567] = decode(-28773, -25788);
        cachedTargets[3568] = decode(-28796, -4587);
        cachedTargets[3569] = decode(-28795, -19490);
        cachedTargets[3570] = decode(-28794, 24238);
        cachedTargets[3571] = decode(-28793, -12350);
        cachedTargets[3572] = decode(-28800, -13524);
        cachedTargets[3573] = decode(-28799, 7827);
        cachedTargets[3574] = decode(-28798, -5723);
        cachedTargets[3575] = decode(-28797, -687);
        cachedTargets[3576] = decode(-28788, 21481);
        cachedTargets[3577] = decode(-28787, 31212);
        cachedTargets[3578] = decode(-28786, 23813);
        cachedTargets[3579] = decode(-28785, 11468);
        cachedTargets[3580] = decode(-28792, -9206);
        cachedTargets[3581] = decode(-28791, -29568);
        cachedTargets[3582] = decode(-28790, 25863);
        cachedTargets[3583] = decode(-28789, 3179);
        cachedTargets[3584] = decode(-29580, -31319);
        cachedTargets[3585] = decode(-29579, 26585);
        cachedTargets[3586] = decode(-29578, -27041);
        cachedTargets[3587] = decode(-29577, -3221);
        cachedTargets[3588] = decode(-29584, 26410);
        cachedTargets[3589] = decode(-29583, -377);
        cachedTargets[3590] = decode(-29582, -7288);
        cachedTargets[3591] = decode(-29581, -15722);
        cachedTargets[3592] = decode(-29572, 26980);
        cachedTargets[3593] = decode(-29571, -10177);
        cachedTargets[3594] = decode(-29570, -10579);
        cachedTargets[3595] = decode(-29569, 29899);
        cachedTargets[3596] = decode(-29576, -872);
        cachedTargets[3597] = decode(-29575, 8304);
        cachedTargets[3598] = decode(-29574, -29382);
        cachedTargets[3599] = decode(-29573, -15357);
        cachedTargets[3600] = decode(-29596, 19302);
        cachedTargets[3601] = decode(-29595, 21961);
        cachedTargets[3602] = decode(-29594, -16330);
        cachedTargets[3603] = decode(-29593, 1981);
        cachedTargets[3604] = decode(-29600, 23925);
        cachedTargets[3605] = decode(-29599, -28348);
        cachedTargets[3606] = decode(-29598, -25772);
        cachedTargets[3607] = decode(-29597, 29301);
        cachedTargets[3608] = decode(-29588, -10145);
        cachedTargets[3609] = decode(-29587, 31869);
        cachedTargets[3610] = decode(-29586, -9614);
        cachedTargets[3611] = decode(-29585, -28769);
        cachedTargets[3612] = decode(-29592, -8350);
        cachedTargets[3613] = decode(-29591, -1544);
        cachedTargets[3614] = decode(-29590, -12008);
        cachedTargets[3615] = decode(-29589, -7572);
        cachedTargets[3616] = decode(-29612, 10105);
        cachedTargets[3617] = decode(-29611, -1113);
        cachedTargets[3618] = decode(-29610, -12907);
        cachedTargets[3619] = decode(-29609, -28362);
        cachedTargets[3620] = decode(-29616, -337);
        cachedTargets[3621] = decode(-29615, 27764);
        cachedTargets[3622] = decode(-29614, -23635);
        cachedTargets[3623] = decode(-29613, 27866);
        cachedTargets[3624] = decode(-29604, 31444);
        cachedTargets[3625] = decode(-29603, 13161);
        cachedTargets[3626] = decode(-29602, 12848);
        cachedTargets[3627] = decode(-29601, 11861);
        cachedTargets[3628] = decode(-29608, 7048);
        cachedTargets[3629] = decode(-29607, 30043);
        cachedTargets[3630] = decode(-29606, 8363);
        cachedTargets[3631] = decode(-29605, 9473);
        cachedTargets[3632] = decode(-29628, 18604);
        cachedTargets[3633] = decode(-29627, -25270);
        cachedTargets[3634] = decode(-29626, -14419);
        cachedTargets[3635] = decode(-29625, -5670);
        cachedTargets[3636] = decode(-29632, 14207);
        cachedTargets[3637] = decode(-29631, 17861);
        cachedTargets[3638] = decode(-29630, -31818);
        cachedTargets[3639] = decode(-29629, -1510);
        cachedTargets[3640] = decode(-29620, 25810);
        cachedTargets[3641] = decode(-29619, 365);
        cachedTargets[3642] = decode(-29618, 30517);
        cachedTargets[3643] = decode(-29617, -7046);
        cachedTargets[3644] = decode(-29624, 12493);
        cachedTargets[3645] = decode(-29623, 7445);
        cachedTargets[3646] = decode(-29622, -11012);
        cachedTargets[3647] = decode(-29621, 23052);
        cachedTargets[3648] = decode(-29644, -26743);
        cachedTargets[3649] = decode(-29643, 18535);
        cachedTargets[3650] = decode(-29642, 30772);
        cachedTargets[3651] = decode(-29641, 11871);
        cachedTargets[3652] = decode(-29648, -15304);
        cachedTargets[3653] = decode(-29647, 26665);
        cachedTargets[3654] = decode(-29646, -7016);
        cachedTargets[3655] = decode(-29645, -23944);
        cachedTargets[3656] = decode(-29636, -7231);
        cachedTargets[3657] = decode(-29635, 21414);
        cachedTargets[3658] = decode(-29634, -3098);
        cachedTargets[3659] = decode(-29633, -26921);
        cachedTargets[3660] = decode(-29640, -21255);
        cachedTargets[3661] = decode(-29639, -22814);
        cachedTargets[3662] = decode(-29638, 4770);
        cachedTargets[3663] = decode(-29637, -6464);
        cachedTargets[3664] = decode(-29660, -26466);
        cachedTargets[3665] = decode(-29659, 28260);
        cachedTargets[3666] = decode(-29658, -31635);
        cachedTargets[3667] = decode(-29657, 18691);
        cachedTargets[3668] = decode(-29664, -31312);
        cachedTargets[3669] = decode(-29663, -30625);
        cachedTargets[3670] = decode(-29662, -32217);
        cachedTargets[3671] = decode(-29661, 13943);
        cachedTargets[3672] = decode(-29652, -20603);
        cachedTargets[3673] = decode(-29651, -32121);
        cachedTargets[3674] = decode(-29650, -2645);
        cachedTargets[3675] = decode(-29649, 24608);
        cachedTargets[3676] = decode(-29656, -7687);
        cachedTargets[3677] = decode(-29655, 23776);
        cachedTargets[3678] = decode(-29654, 30007);
        cachedTargets[3679] = decode(-29653, 10772);
        cachedTargets[3680] = decode(-29676, 10546);
        cachedTargets[3681] = decode(-29675, 19787);
        cachedTargets[3682] = decode(-29674, 1710);
        cachedTargets[3683] = decode(-29673, 4094);
        cachedTargets[3684] = decode(-29680, 8096);
        cachedTargets[3685] = decode(-29679, -16328);
        cachedTargets[3686] = decode(-29678, -22653);
        cachedTargets[3687] = decode(-29677, 4691);
        cachedTargets[3688] = decode(-29668, -16676);
        cachedTargets[3689] = decode(-29667, -4272);
        cachedTargets[3690] = decode(-29666, -28343);
        cachedTargets[3691] = decode(-29665, 24328);
        cachedTargets[3692] = decode(-29672, 29684);
        cachedTargets[3693] = decode(-29671, -8235);
        cachedTargets[3694] = decode(-29670, 15745);
        cachedTargets[3695] = decode(-29669, -309);
        cachedTargets[3696] = decode(-29692, -25084);
        cachedTargets[3697] = decode(-29691, 10686);
        cachedTargets[3698] = decode(-29690, 30182);
        cachedTargets[3699] = decode(-29689, 2326);
        cachedTargets[3700] = decode(-29696, 24298);
        cachedTargets[3701] = decode(-29695, -24352);
        cachedTargets[3702] = decode(-29694, -1692);
        cachedTargets[3703] = decode(-29693, -10505);
        cachedTargets[3704] = decode(-29684, -8144);
        cachedTargets[3705] = decode(-29683, -19599);
        cachedTargets[3706] = decode(-29682, 16354);
        cachedTargets[3707] = decode(-29681, 32229);
        cachedTargets[3708] = decode(-29688, 21235);
        cachedTargets[3709] = decode(-29687, -3255);
        cachedTargets[3710] = decode(-29686, 15077);
        cachedTargets[3711] = decode(-29685, -22550);
        cachedTargets[3712] = decode(-29452, 21546);
        cachedTargets[3713] = decode(-29451, -26286);
        cachedTargets[3714] = decode(-29450, 15589);
        cachedTargets[3715] = decode(-29449, 24287);
        cachedTargets[3716] = decode(-29456, 14476);
        cachedTargets[3717] = decode(-29455, -32234);
        cachedTargets[3718] = decode(-29454, 20452);
        cachedTargets[3719] = decode(-29453, 29018);
        cachedTargets[3720] = decode(-29444, -22950);
        cachedTargets[3721] = decode(-29443, 15885);
        cachedTargets[3722] = decode(-29442, 10132);
        cachedTargets[3723] = decode(-29441, 12751);
        cachedTargets[3724] = decode(-29448, 29544);
        cachedTargets[3725] = decode(-29447, 7462);
        cachedTargets[3726] = decode(-29446, 12950);
        cachedTargets[3727] = decode(-29445, 10893);
        cachedTargets[3728] = decode(-29468, 25256);
        cachedTargets[3729] = decode(-29467, 19107);
        cachedTargets[3730] = decode(-29466, 6965);
        cachedTargets[3731] = decode(-29465, 32321);
        cachedTargets[3732] = decode(-29472, -27756);
        cachedTargets[3733] = decode(-29471, -7632);
        cachedTargets[3734] = decode(-29470, -27243);
        cachedTargets[3735] = decode(-29469, -4981);
        cachedTargets[3736] = decode(-29460, 1981);
        cachedTargets[3737] = decode(-29459, -28310);
        cachedTargets[3738] = decode(-29458, 26867);
        cachedTargets[3739] = decode(-29457, -17754);
        cachedTargets[3740] = decode(-29464, 8821);
        cachedTargets[3741] = decode(-29463, -14663);
        cachedTargets[3742] = decode(-29462, 21591);
        cachedTargets[3743] = decode(-29461, 14442);
        cachedTargets[3744] = decode(-29484, 23739);
        cachedTargets[3745] = decode(-29483, -24449);
        cachedTargets[3746] = decode(-29482, -15575);
        cachedTargets[3747] = decode(-29481, 9437);
        cachedTargets[3748] = decode(-29488, -31586);
        cachedTargets[3749] = decode(-29487, 26523);
        cachedTargets[3750] = decode(-29486, 9379);
        cachedTargets[3751] = decode(-29485, -26053);
        cachedTargets[3752] = decode(-29476, -31094);
        cachedTargets[3753] = decode(-29475, 14936);
        cachedTargets[3754] = decode(-29474, -19519);
        cachedTargets[3755] = decode(-29473, 31200);
        cachedTargets[3756] = decode(-29480, 14404);
        cachedTargets[3757] = decode(-29479, -22357);
        cachedTargets[3758] = decode(-29478, 7404);
        cachedTargets[3759] = decode(-29477, 23428);
        cachedTargets[3760] = decode(-29500, -11886);
        cachedTargets[3761] = decode(-29499, 29570);
        cachedTargets[3762] = decode(-29498, -9439);
        cachedTargets[3763] = decode(-29497, 26612);
        cachedTargets[3764] = decode(-29504, -2064);
        cachedTargets[3765] = decode(-29503, -1756);
        cachedTargets[3766] = decode(-29502, 30865);
        cachedTargets[3767] = decode(-29501, 2803);
        cachedTargets[3768] = decode(-29492, 21169);
        cachedTargets[3769] = decode(-29491, 13260);
        cachedTargets[3770] = decode(-29490, -12178);
        cachedTargets[3771] = decode(-29489, 873);
        cachedTargets[3772] = decode(-29496, 12364);
        cachedTargets[3773] = decode(-29495, -633);
        cachedTargets[3774] = decode(-29494, -27785);
        cachedTargets[3775] = decode(-29493, -21115);
        cachedTargets[3776] = decode(-29516, 2275);
        cachedTargets[3777] = decode(-29515, -30051);
        cachedTargets[3778] = decode(-29514, 19719);
        cachedTargets[3779] = decode(-29513, 20850);
        cachedTargets[3780] = decode(-29520, -18165);
        cachedTargets[3781] = decode(-29519, 27806);
        cachedTargets[3782] = decode(-29518, 32251);
        cachedTargets[3783] = decode(-29517, -15048);
        cachedTargets[3784] = decode(-29508, -16719);
        cachedTargets[3785] = decode(-29507, -23393);
        cachedTargets[3786] = decode(-29506, -4025);
        cachedTargets[3787] = decode(-29505, 12594);
        cachedTargets[3788] = decode(-29512, 14283);
        cachedTargets[3789] = decode(-29511, 10373);
        cachedTargets[3790] = decode(-29510, -20952);
        cachedTargets[3791] = decode(-29509, 12709);
        cachedTargets[3792] = decode(-29532, 860);
        cachedTargets[3793] = decode(-29531, -30611);
        cachedTargets[3794] = decode(-29530, 14944);
        cachedTargets[3795] = decode(-29529, 23624);
        cachedTargets[3796] = decode(-29536, 12570);
        cachedTargets[3797] = decode(-29535, 30618);
        cachedTargets[3798] = decode(-29534, -21);
        cachedTargets[3799] = decode(-29533, 25069);
        cachedTargets[3800] = decode(-29524, -9910);
        cachedTargets[3801] = decode(-29523, 9479);
        cachedTargets[3802] = decode(-29522, -11164);
        cachedTargets[3803] = decode(-29521, 10774);
        cachedTargets[3804] = decode(-29528, 2337);
        cachedTargets[3805] = decode(-29527, -25264);
        cachedTargets[3806] = decode(-29526, 20516);
        cachedTargets[3807] = decode(-29525, -6055);
        cachedTargets[3808] = decode(-29548, 18581);
        cachedTargets[3809] = decode(-29547, 1515);
        cachedTargets[3810] = decode(-29546, 22417);
        cachedTargets[3811] = decode(-29545, 15018);
        cachedTargets[3812] = decode(-29552, -23538);
        cachedTargets[3813] = decode(-29551, 23174);
        cachedTargets[3814] = decode(-29550, -22005);
        cachedTargets[3815] = decode(-29549, -4572);
        cachedTargets[3816] = decode(-29540, 17654);
        cachedTargets[3817] = decode(-29539, 3701);
        cachedTargets[3818] = decode(-29538, 15552);
        cachedTargets[3819] = decode(-29537, -18019);
        cachedTargets[3820] = decode(-29544, -10388);
        cachedTargets[3821] = decode(-29543, -14457);
        cachedTargets[3822] = decode(-29542, -16101);
        cachedTargets[3823] = decode(-29541, -9203);
        cachedTargets[3824] = decode(-29564, 23108);
        cachedTargets[3825] = decode(-29563, -32177);
        cachedTargets[3826] = decode(-29562, 23860);
        cachedTargets[3827] = decode(-29561, 18800);
        cachedTargets[3828] = decode(-29568, -12238);
        cachedTargets[3829] = decode(-29567, 17768);
        cachedTargets[3830] = decode(-29566, 32070);
        cachedTargets[3831] = decode(-29565, -9354);
        cachedTargets[3832] = decode(-29556, -10620);
        cachedTargets[3833] = decode(-29555, 30136);
        cachedTargets[3834] = decode(-29554, -837);
        cachedTargets[3835] = decode(-29553, 9625);
        cachedTargets[3836] = decode(-29560, 7003);
        cachedTargets[3837] = decode(-29559, -21017);
        cachedTargets[3838] = decode(-29558, -28771);
        cachedTargets[3839] = decode(-29557, -6753);
        cachedTargets[3840] = decode(-29324, -26573);
        cachedTargets[3841] = decode(-29323, -3226);
        cachedTargets[3842] = decode(-29322, -5327);
        cachedTargets[3843] = decode(-29321, -10349);
        cachedTargets[3844] = decode(-29328, -8030);
        cachedTargets[3845] = decode(-29327, 1924);
        cachedTargets[3846] = decode(-29326, 5206);
        cachedTargets[3847] = decode(-29325, -30897);
        cachedTargets[3848] = decode(-29316, -18473);
        cachedTargets[3849] = decode(-29315, -10084);
        cachedTargets[3850] = decode(-29314, -31699);
        cachedTargets[3851] = decode(-29313, 25477);
        cachedTargets[3852] = decode(-29320, -15469);
        cachedTargets[3853] = decode(-29319, 5953);
        cachedTargets[3854] = decode(-29318, -18559);
        cachedTargets[3855] = decode(-29317, -4423);
        cachedTargets[3856] = decode(-29340, 25111);
        cachedTargets[3857] = decode(-29339, -25675);
        cachedTargets[3858] = decode(-29338, -30268);
        cachedTargets[3859] = decode(-29337, -28737);
        cachedTargets[3860] = decode(-29344, 736);
        cachedTargets[3861] = decode(-29343, -3077);
        cachedTargets[3862] = decode(-29342, -25051);
        cachedTargets[3863] = decode(-29341, 3887);
        cachedTargets[3864] = decode(-29332, 22396);
        cachedTargets[3865] = decode(-29331, -9625);
        cachedTargets[3866] = decode(-29330, -9308);
        cachedTargets[3867] = decode(-29329, 14182);
        cachedTargets[3868] = decode(-29336, -28682);
        cachedTargets[3869] = decode(-29335, -519);
        cachedTargets[3870] = decode(-29334, 22218);
        cachedTargets[3871] = decode(-29333, 12501);
        cachedTargets[3872] = decode(-29356, -29535);
        cachedTargets[3873] = decode(-29355, 29141);
        cachedTargets[3874] = decode(-29354, 2865);
        cachedTargets[3875] = decode(-29353, -12765);
        cachedTargets[3876] = decode(-29360, 8724);
        cachedTargets[3877] = decode(-29359, -11463);
        cachedTargets[3878] = decode(-29358, -14592);
        cachedTargets[3879] = decode(-29357, -3919);
        cachedTargets[3880] = decode(-29348, -19544);
        cachedTargets[3881] = decode(-29347, 17803);
        cachedTargets[3882] = decode(-29346, 31494);
        cachedTargets[3883] = decode(-29345, -27262);
        cachedTargets[3884] = decode(-29352, 16755);
        cachedTargets[3885] = decode(-29351, 11910);
        cachedTargets[3886] = decode(-29350, -18523);
        cachedTargets[3887] = decode(-29349, 7610);
        cachedTargets[3888] = decode(-29372, 3901);
        cachedTargets[3889] = decode(-29371, -18934);
        cachedTargets[3890] = decode(-29370, -17507);
        cachedTargets[3891] = decode(-29369, 2901);
        cachedTargets[3892] = decode(-29376, -7067);
        cachedTargets[3893] = decode(-29375, 31077);
        cachedTargets[3894] = decode(-29374, -24296);
        cachedTargets[3895] = decode(-29373, 26749);
        cachedTargets[3896] = decode(-29364, -6207);
        cachedTargets[3897] = decode(-29363, -7762);
        cachedTargets[3898] = decode(-29362, -31222);
        cachedTargets[3899] = decode(-29361, 21218);
        cachedTargets[3900] = decode(-29368, -19112);
        cachedTargets[3901] = decode(-29367, -1288);
        cachedTargets[3902] = decode(-29366, -23189);
        cachedTargets[3903] = decode(-29365, -18302);
        cachedTargets[3904] = decode(-29388, -7244);
        cachedTargets[3905] = decode(-29387, -26195);
        cachedTargets[3906] = decode(-29386, -7844);
        cachedTargets[3907] = decode(-29385, 30642);
        cachedTargets[3908] = decode(-29392, 8454);
        cachedTargets[3909] = decode(-29391, 30665);
        cachedTargets[3910] = decode(-29390, 1595);
        cachedTargets[3911] = decode(-29389, 6906);
        cachedTargets[3912] = decode(-29380, -6040);
        cachedTargets[3913] = decode(-29379, 21235);
        cachedTargets[3914] = decode(-29378, 9507);
        cachedTargets[3915] = decode(-29377, -20470);
        cachedTargets[3916] = decode(-29384, -2090);
        cachedTargets[3917] = decode(-29383, 11698);
        cachedTargets[3918] = decode(-29382, -19891);
        cachedTargets[3919] = decode(-29381, -5982);
        cachedTargets[3920] = decode(-29404, 18291);
        cachedTargets[3921] = decode(-29403, -3675);
        cachedTargets[3922] = decode(-29402, 10793);
        cachedTargets[3923] = decode(-29401, -15817);
        cachedTargets[3924] = decode(-29408, -1387);
        cachedTargets[3925] = decode(-29407, 16690);
        cachedTargets[3926] = decode(-29406, 18270);
        cachedTargets[3927] = decode(-29405, -17417);
        cachedTargets[3928] = decode(-29396, 24720);
        cachedTargets[3929] = decode(-29395, -14291);
        cachedTargets[3930] = decode(-29394, -19622);
        cachedTargets[3931] = decode(-29393, -15916);
        cachedTargets[3932] = decode(-29400, -26336);
        cachedTargets[3933] = decode(-29399, -7804);
        cachedTargets[3934] = decode(-29398, 10580);
        cachedTargets[3935] = decode(-29397, 21605);
        cachedTargets[3936] = decode(-29420, 10485);
        cachedTargets[3937] = decode(-29419, -31642);
        cachedTargets[3938] = decode(-29418, 23017);
        cachedTargets[3939] = decode(-29417, 23327);
        cachedTargets[3940] = decode(-29424, 13376);
        cachedTargets[3941] = decode(-29423, 21511);
        cachedTargets[3942] = decode(-29422, 20618);
        cachedTargets[3943] = decode(-29421, -22023);
        cachedTargets[3944] = decode(-29412, 15949);
        cachedTargets[3945] = decode(-29411, 11669);
        cachedTargets[3946] = decode(-29410, -31223);
        cachedTargets[3947] = decode(-29409, 10992);
        cachedTargets[3948] = decode(-29416, 31606);
        cachedTargets[3949] = decode(-29415, 1835);
        cachedTargets[3950] = decode(-29414, 2590);
        cachedTargets[3951] = decode(-29413, -29301);
        cachedTargets[3952] = decode(-29436, 19670);
        cachedTargets[3953] = decode(-29435, -7240);
        cachedTargets[3954] = decode(-29434, 11476);
        cachedTargets[3955] = decode(-29433, 6960);
        cachedTargets[3956] = decode(-29440, -8785);
        cachedTargets[3957] = decode(-29439, -647);
        cachedTargets[3958] = decode(-29438, 24284);
        cachedTargets[3959] = decode(-29437, 32367);
        cachedTargets[3960] = decode(-29428, 15483);
        cachedTargets[3961] = decode(-29427, -18929);
        cachedTargets[3962] = decode(-29426, 10010);
        cachedTargets[3963] = decode(-29425, 18223);
        cachedTargets[3964] = decode(-29432, -21835);
        cachedTargets[3965] = decode(-29431, -17133);
        cachedTargets[3966] = decode(-29430, 14997);
        cachedTargets[3967] = decode(-29429, -5030);
        cachedTargets[3968] = decode(-29196, 885);
        cachedTargets[3969] = decode(-29195, -2263);
        cachedTargets[3970] = decode(-29194, -12712);
        cachedTargets[3971] = decode(-29193, 30215);
        cachedTargets[3972] = decode(-29200, 15771);
        cachedTargets[3973] = decode(-29199, -29266);
        cachedTargets[3974] = decode(-29198, -17827);
        cachedTargets[3975] = decode(-29197, 16970);
        cachedTargets[3976] = decode(-29188, -30329);
        cachedTargets[3977] = decode(-29187, -27515);
        cachedTargets[3978] = decode(-29186, 4914);
        cachedTargets[3979] = decode(-29185, 14584);
        cachedTargets[3980] = decode(-29192, -29509);
        cachedTargets[3981] = decode(-29191, 7488);
        cachedTargets[3982] = decode(-29190, -3721);
        cachedTargets[3983] = decode(-29189, -14604);
        cachedTargets[3984] = decode(-29212, -18868);
        cachedTargets[3985] = decode(-29211, -32614);
        cachedTargets[3986] = decode(-29210, 12322);
        cachedTargets[3987] = decode(-29209, -1302);
        cachedTargets[3988] = decode(-29216, -1761);
        cachedTargets[3989] = decode(-29215, 1312);
        cachedTargets[3990] = decode(-29214, 528);
        cachedTargets[3991] = decode(-29213, -15975);
        cachedTargets[3992] = decode(-29204, 17410);
        cachedTargets[3993] = decode(-29203, -16499);
        cachedTargets[3994] = decode(-29202, 28372);
        cachedTargets[3995] = decode(-29201, -25393);
        cachedTargets[3996] = decode(-29208, 5930);
        cachedTargets[3997] = decode(-29207, 22017);
        cachedTargets[3998] = decode(-29206, -22732);
        cachedTargets[3999] = decode(-29205, -25234);
        cachedTargets[4000] = decode(-29228, 19241);
        cachedTargets[4001] = decode(-29227, 10076);
        cachedTargets[4002] = decode(-29226, -15699);
        cachedTargets[4003] = decode(-29225, 24446);
        cachedTargets[4004] = decode(-29232, 15726);
        cachedTargets[4005] = decode(-29231, -25796);
        cachedTargets[4006] = decode(-29230, -32060);
        cachedTargets[4007] = decode(-29229, 28277);
        cachedTargets[4008] = decode(-29220, 9546);
        cachedTargets[4009] = decode(-29219, 24235);
        cachedTargets[4010] = decode(-29218, 7485);
        cachedTargets[4011] = decode(-29217, 29259);
        cachedTargets[4012] = decode(-29224, -2637);
        cachedTargets[4013] = decode(-29223, 19150);
        cachedTargets[4014] = decode(-29222, -15836);
        cachedTargets[4015] = decode(-29221, -11465);
        cachedTargets[4016] = decode(-29244, -7515);
        cachedTargets[4017] = decode(-29243, 17711);
        cachedTargets[4018] = decode(-29242, 8461);
        cachedTargets[4019] = decode(-29241, 3675);
        cachedTargets[4020] = decode(-29248, -11254);
        cachedTargets[4021] = decode(-29247, -7857);
        cachedTargets[4022] = decode(-29246, -17462);
        cachedTargets[4023] = decode(-29245, 3483);
        cachedTargets[4024] = decode(-29236, 2064);
        cachedTargets[4025] = decode(-29235, 15296);
        cachedTargets[4026] = decode(-29234, -18369);
        cachedTargets[4027] = decode(-29233, 9353);
        cachedTargets[4028] = decode(-29240, 15171);
        cachedTargets[4029] = decode(-29239, 2693);
        cachedTargets[4030] = decode(-29238, 31170);
        cachedTargets[4031] = decode(-29237, -21571);
        cachedTargets[4032] = decode(-29260, -2818);
        cachedTargets[4033] = decode(-29259, -32743);
        cachedTargets[4034] = decode(-29258, 20584);
        cachedTargets[4035] = decode(-29257, -22809);
        cachedTargets[4036] = decode(-29264, 24427);
        cachedTargets[4037] = decode(-29263, 20835);
        cachedTargets[4038] = decode(-29262, -25574);
        cachedTargets[4039] = decode(-29261, -23531);
        cachedTargets[4040] = decode(-29252, 27844);
        cachedTargets[4041] = decode(-29251, -21515);
        cachedTargets[4042] = decode(-29250, 18982);
        cachedTargets[4043] = decode(-29249, 622);
        cachedTargets[4044] = decode(-29256, 14549);
        cachedTargets[4045] = decode(-29255, 32380);
        cachedTargets[4046] = decode(-29254, -22672);
        cachedTargets[4047] = decode(-29253, 17595);
        cachedTargets[4048] = decode(-29276, 19630);
        cachedTargets[4049] = decode(-29275, 6922);
        cachedTargets[4050] = decode(-29274, 20224);
        cachedTargets[4051] = decode(-29273, -6);
        cachedTargets[4052] = decode(-29280, -19110);
        cachedTargets[4053] = decode(-29279, -5938);
        cachedTargets[4054] = decode(-29278, 30677);
        cachedTargets[4055] = decode(-29277, -26390);
        cachedTargets[4056] = decode(-29268, 16453);
        cachedTargets[4057] = decode(-29267, -28701);
        cachedTargets[4058] = decode(-29266, 22796);
        cachedTargets[4059] = decode(-29265, -4246);
        cachedTargets[4060] = decode(-29272, -31505);
        cachedTargets[4061] = decode(-29271, -1796);
        cachedTargets[4062] = decode(-29270, -25860);
        cachedTargets[4063] = decode(-29269, 14365);
        cachedTargets[4064] = decode(-29292, 24422);
        cachedTargets[4065] = decode(-29291, -32304);
        cachedTargets[4066] = decode(-29290, -4664);
        cachedTargets[4067] = decode(-29289, 4818);
        cachedTargets[4068] = decode(-29296, 12713);
        cachedTargets[4069] = decode(-29295, 23774);
        cachedTargets[4070] = decode(-29294, 26616);
        cachedTargets[4071] = decode(-29293, -2880);
        cachedTargets[4072] = decode(-29284, -18294);
        cachedTargets[4073] = decode(-29283, 19123);
        cachedTargets[4074] = decode(-29282, 8609);
        cachedTargets[4075] = decode(-29281, -28926);
        cachedTargets[4076] = decode(-29288, -2957);
        cachedTargets[4077] = decode(-29287, 18403);
        cachedTargets[4078] = decode(-29286, 15919);
        cachedTargets[4079] = decode(-29285, -5800);
        cachedTargets[4080] = decode(-29308, 25265);
        cachedTargets[4081] = decode(-29307, 2134);
        cachedTargets[4082] = decode(-29306, -32024);
        cachedTargets[4083] = decode(-29305, -32033);
        cachedTargets[4084] = decode(-29312, 3692);
        cachedTargets[4085] = decode(-29311, 10735);
        cachedTargets[4086] = decode(-29310, -15925);
        cachedTargets[4087] = decode(-29309, 18941);
        cachedTargets[4088] = decode(-29300, 6715);
        cachedTargets[4089] = decode(-29299, 2226);
        cachedTargets[4090] = decode(-29298, -8655);
        cachedTargets[4091] = decode(-29297, -8652);
        cachedTargets[4092] = decode(-29304, 29658);
        cachedTargets[4093] = decode(-29303, -5396);
        cachedTargets[4094] = decode(-29302, 18450);
        cachedTargets[4095] = decode(-29301, 12272);
        cachedTargets[4096] = decode(-28044, 29344);
        cachedTargets[4097] = decode(-28043, -24605);
        cachedTargets[4098] = decode(-28042, 2041);
        cachedTargets[4099] = decode(-28041, 31577);
        cachedTargets[4100] = decode(-28048, -2860);
        cachedTargets[4101] = decode(-28047, -11420);
        cachedTargets[4102] = decode(-28046, 24297);
        cachedTargets[4103] = decode(-28045, 5428);
        cachedTargets[4104] = decode(-28036, 23308);
        cachedTargets[4105] = decode(-28035, -15962);
        cachedTargets[4106] = decode(-28034, -21645);
        cachedTargets[4107] = decode(-28033, -3268);
        cachedTargets[4108] = decode(-28040, -27001);
        cachedTargets[4109] = decode(-28039, 22955);
        cachedTargets[4110] = decode(-28038, -14517);
        cachedTargets[4111] = decode(-28037, -13390);
        cachedTargets[4112] = decode(-28060, -19356);
        cachedTargets[4113] = decode(-28059, 1779);
        cachedTargets[4114] = decode(-28058, -28474);
        cachedTargets[4115] = decode(-28057, 8858);
        cachedTargets[4116] = decode(-28064, -23135);
        cachedTargets[4117] = decode(-28063, 5369);
        cachedTargets[4118] = decode(-28062, 17473);
        cachedTargets[4119] = decode(-28061, -31804);
        cachedTargets[4120] = decode(-28052, 13692);
        cachedTargets[4121] = decode(-28051, 16716);
        cachedTargets[4122] = decode(-28050, -22829);
        cachedTargets[4123] = decode(-28049, -13104);
        cachedTargets[4124] = decode(-28056, 2428);
        cachedTargets[4125] = decode(-28055, 32329);
        cachedTargets[4126] = decode(-28054, -23773);
        cachedTargets[4127] = decode(-28053, -30125);
        cachedTargets[4128] = decode(-28076, -8643);
        cachedTargets[4129] = decode(-28075, 4145);
        cachedTargets[4130] = decode(-28074, 18378);
        cachedTargets[4131] = decode(-28073, -19046);
        cachedTargets[4132] = decode(-28080, -26122);
        cachedTargets[4133] = decode(-28079, 17420);
        cachedTargets[4134] = decode(-28078, -21439);
        cachedTargets[4135] = decode(-28077, 4923);
        cachedTargets[4136] = decode(-28068, -8382);
        cachedTargets[4137] = decode(-28067, 6596);
        cachedTargets[4138] = decode(-28066, 25651);
        cachedTargets[4139] = decode(-28065, -14264);
        cachedTargets[4140] = decode(-28072, 7826);
        cachedTargets[4141] = decode(-28071, -27849);
        cachedTargets[4142] = decode(-28070, 24435);
        cachedTargets[4143] = decode(-28069, -4229);
        cachedTargets[4144] = decode(-28092, -2919);
        cachedTargets[4145] = decode(-28091, 29465);
        cachedTargets[4146] = decode(-28090, 25036);
        cachedTargets[4147] = decode(-28089, 4881);
        cachedTargets[4148] = decode(-28096, 20059);
        cachedTargets[4149] = decode(-28095, -20153);
        cachedTargets[4150] = decode(-28094, -15261);
        cachedTargets[4151] = decode(-28093, 14960);
        cachedTargets[4152] = decode(-28084, 4831);
        cachedTargets[4153] = decode(-28083, -18366);
        cachedTargets[4154] = decode(-28082, -29912);
        cachedTargets[4155] = decode(-28081, 12861);
        cachedTargets[4156] = decode(-28088, -30366);
        cachedTargets[4157] = decode(-28087, 17594);
        cachedTargets[4158] = decode(-28086, -27122);
        cachedTargets[4159] = decode(-28085, 7907);
        cachedTargets[4160] = decode(-28108, 15200);
        cachedTargets[4161] = decode(-28107, -25696);
        cachedTargets[4162] = decode(-28106, -19868);
        cachedTargets[4163] = decode(-28105, -20890);
        cachedTargets[4164] = decode(-28112, 17874);
        cachedTargets[4165] = decode(-28111, 30065);
        cachedTargets[4166] = decode(-28110, -6422);
        cachedTargets[4167] = decode(-28109, -18367);
        cachedTargets[4168] = decode(-28100, -14352);
        cachedTargets[4169] = decode(-28099, -1720);
        cachedTargets[4170] = decode(-28098, -11098);
        cachedTargets[4171] = decode(-28097, -20135);
        cachedTargets[4172] = decode(-28104, -4494);
        cachedTargets[4173] = decode(-28103, 571);
        cachedTargets[4174] = decode(-28102, 16810);
        cachedTargets[4175] = decode(-28101, 8859);
        cachedTargets[4176] = decode(-28124, -15682);
        cachedTargets[4177] = decode(-28123, -24021);
        cachedTargets[4178] = decode(-28122, -22773);
        cachedTargets[4179] = decode(-28121, 1899);
        cachedTargets[4180] = decode(-28128, 17334);
        cachedTargets[4181] = decode(-28127, 25572);
        cachedTargets[4182] = decode(-28126, -4756);
        cachedTargets[4183] = decode(-28125, 28301);
        cachedTargets[4184] = decode(-28116, -30213);
        cachedTargets[4185] = decode(-28115, 31416);
        cachedTargets[4186] = decode(-28114, 27224);
        cachedTargets[4187] = decode(-28113, 24862);
        cachedTargets[4188] = decode(-28120, 15503);
        cachedTargets[4189] = decode(-28119, 20020);
        cachedTargets[4190] = decode(-28118, 10909);
        cachedTargets[4191] = decode(-28117, -28014);
        cachedTargets[4192] = decode(-28140, -1286);
        cachedTargets[4193] = decode(-28139, 18570);
        cachedTargets[4194] = decode(-28138, -22843);
        cachedTargets[4195] = decode(-28137, -26899);
        cachedTargets[4196] = decode(-28144, -21482);
        cachedTargets[4197] = decode(-28143, 7874);
        cachedTargets[4198] = decode(-28142, -9891);
        cachedTargets[4199] = decode(-28141, -12873);
        cachedTargets[4200] = decode(-28132, 26849);
        cachedTargets[4201] = decode(-28131, 19551);
        cachedTargets[4202] = decode(-28130, -22895);
        cachedTargets[4203] = decode(-28129, 4660);
        cachedTargets[4204] = decode(-28136, 6094);
        cachedTargets[4205] = decode(-28135, -15287);
        cachedTargets[4206] = decode(-28134, 11046);
        cachedTargets[4207] = decode(-28133, 2225);
        cachedTargets[4208] = decode(-28156, -27522);
        cachedTargets[4209] = decode(-28155, 6970);
        cachedTargets[4210] = decode(-28154, 1184);
        cachedTargets[4211] = decode(-28153, -2348);
        cachedTargets[4212] = decode(-28160, -9070);
        cachedTargets[4213] = decode(-28159, 15040);
        cachedTargets[4214] = decode(-28158, -21353);
        cachedTargets[4215] = decode(-28157, -19385);
        cachedTargets[4216] = decode(-28148, 27058);
        cachedTargets[4217] = decode(-28147, -2355);
        cachedTargets[4218] = decode(-28146, 26609);
        cachedTargets[4219] = decode(-28145, 29422);
        cachedTargets[4220] = decode(-28152, 12233);
        cachedTargets[4221] = decode(-28151, 19012);
        cachedTargets[4222] = decode(-28150, 17977);
        cachedTargets[4223] = decode(-28149, 15747);
        cachedTargets[4224] = decode(-27916, -16572);
        cachedTargets[4225] = decode(-27915, 26503);
        cachedTargets[4226] = decode(-27914, 7556);
        cachedTargets[4227] = decode(-27913, 32243);
        cachedTargets[4228] = decode(-27920, 26242);
        cachedTargets[4229] = decode(-27919, -11505);
        cachedTargets[4230] = decode(-27918, 23447);
        cachedTargets[4231] = decode(-27917, -9712);
        cachedTargets[4232] = decode(-27908, -14772);
        cachedTargets[4233] = decode(-27907, -14673);
        cachedTargets[4234] = decode(-27906, -23156);
        cachedTargets[4235] = decode(-27905, 32617);
        cachedTargets[4236] = decode(-27912, 4324);
        cachedTargets[4237] = decode(-27911, 5995);
        cachedTargets[4238] = decode(-27910, -12004);
        cachedTargets[4239] = decode(-27909, 27608);
        cachedTargets[4240] = decode(-27932, 30000);
        cachedTargets[4241] = decode(-27931, 23541);
        cachedTargets[4242] = decode(-27930, -19606);
        cachedTargets[4243] = decode(-27929, 18372);
        cachedTargets[4244] = decode(-27936, 4194);
        cachedTargets[4245] = decode(-27935, -17839);
        cachedTargets[4246] = decode(-27934, 15337);
        cachedTargets[4247] = decode(-27933, 28743);
        cachedTargets[4248] = decode(-27924, -27054);
        cachedTargets[4249] = decode(-27923, 8740);
        cachedTargets[4250] = decode(-27922, 25771);
        cachedTargets[4251] = decode(-27921, -4871);
        cachedTargets[4252] = decode(-27928, -2571);
        cachedTargets[4253] = decode(-27927, -26826);
        cachedTargets[4254] = decode(-27926, 28805);
        cachedTargets[4255] = decode(-27925, 27175);
        cachedTargets[4256] = decode(-27948, 5302);
        cachedTargets[4257] = decode(-27947, -21703);
        cachedTargets[4258] = decode(-27946, 3252);
        cachedTargets[4259] = decode(-27945, -30064);
        cachedTargets[4260] = decode(-27952, 13059);
        cachedTargets[4261] = decode(-27951, 20464);
        cachedTargets[4262] = decode(-27950, 1786);
        cachedTargets[4263] = decode(-27949, 12525);
        cachedTargets[4264] = decode(-27940, -29644);
        cachedTargets[4265] = decode(-27939, -31517);
        cachedTargets[4266] = decode(-27938, -24160);
        cachedTargets[4267] = decode(-27937, 9348);
        cachedTargets[4268] = decode(-27944, -26249);
        cachedTargets[4269] = decode(-27943, -4508);
        cachedTargets[4270] = decode(-27942, -2235);
        cachedTargets[4271] = decode(-27941, 7140);
        cachedTargets[4272] = decode(-27964, -30192);
        cachedTargets[4273] = decode(-27963, -4601);
        cachedTargets[4274] = decode(-27962, -9643);
        cachedTargets[4275] = decode(-27961, -22053);
        cachedTargets[4276] = decode(-27968, -4343);
        cachedTargets[4277] = decode(-27967, -1141);
        cachedTargets[4278] = decode(-27966, -12694);
        cachedTargets[4279] = decode(-27965, -9362);
        cachedTargets[4280] = decode(-27956, 28125);
        cachedTargets[4281] = decode(-27955, 19518);
        cachedTargets[4282] = decode(-27954, 6859);
        cachedTargets[4283] = decode(-27953, 4851);
        cachedTargets[4284] = decode(-27960, -509);
        cachedTargets[4285] = decode(-27959, 3325);
        cachedTargets[4286] = decode(-27958, 16055);
        cachedTargets[4287] = decode(-27957, 3833);
        cachedTargets[4288] = decode(-27980, 6891);
        cachedTargets[4289] = decode(-27979, -13386);
        cachedTargets[4290] = decode(-27978, 24956);
        cachedTargets[4291] = decode(-27977, 3787);
        cachedTargets[4292] = decode(-27984, -30957);
        cachedTargets[4293] = decode(-27983, -13002);
        cachedTargets[4294] = decode(-27982, 8024);
        cachedTargets[4295] = decode(-27981, -29711);
        cachedTargets[4296] = decode(-27972, 14860);
        cachedTargets[4297] = decode(-27971, 172);
        cachedTargets[4298] = decode(-27970, 8125);
        cachedTargets[4299] = decode(-27969, -30043);
        cachedTargets[4300] = decode(-27976, 3647);
        cachedTargets[4301] = decode(-27975, 31445);
        cachedTargets[4302] = decode(-27974, -31919);
        cachedTargets[4303] = decode(-27973, 2548);
        cachedTargets[4304] = decode(-27996, -26744);
        cachedTargets[4305] = decode(-27995, -11848);
        cachedTargets[4306] = decode(-27994, 14615);
        cachedTargets[4307] = decode(-27993, 26699);
        cachedTargets[4308] = decode(-28000, -25828);
        cachedTargets[4309] = decode(-27999, -6397);
        cachedTargets[4310] = decode(-27998, -18184);
        cachedTargets[4311] = decode(-27997, 16051);
        cachedTargets[4312] = decode(-27988, -13294);
        cachedTargets[4313] = decode(-27987, 2021);
        cachedTargets[4314] = decode(-27986, 29624);
        cachedTargets[4315] = decode(-27985, -20197);
        cachedTargets[4316] = decode(-27992, 488);
        cachedTargets[4317] = decode(-27991, 27839);
        cachedTargets[4318] = decode(-27990, -13576);
        cachedTargets[4319] = decode(-27989, -4494);
        cachedTargets[4320] = decode(-28012, -4306);
        cachedTargets[4321] = decode(-28011, 706);
        cachedTargets[4322] = decode(-28010, 31988);
        cachedTargets[4323] = decode(-28009, -1629);
        cachedTargets[4324] = decode(-28016, 21594);
        cachedTargets[4325] = decode(-28015, 4955);
        cachedTargets[4326] = decode(-28014, 24805);
        cachedTargets[4327] = decode(-28013, 13834);
        cachedTargets[4328] = decode(-28004, -18228);
        cachedTargets[4329] = decode(-28003, -22452);
        cachedTargets[4330] = decode(-28002, -21036);
        cachedTargets[4331] = decode(-28001, 1208);
        cachedTargets[4332] = decode(-28008, 15829);
        cachedTargets[4333] = decode(-28007, 16868);
        cachedTargets[4334] = decode(-28006, -27035);
        cachedTargets[4335] = decode(-28005, 32282);
        cachedTargets[4336] = decode(-28028, 7915);
        cachedTargets[4337] = decode(-28027, 18172);
        cachedTargets[4338] = decode(-28026, -14638);
        cachedTargets[4339] = decode(-28025, 15786);
        cachedTargets[4340] = decode(-28032, 12323);
        cachedTargets[4341] = decode(-28031, 3224);
        cachedTargets[4342] = decode(-28030, -16570);
        cachedTargets[4343] = decode(-28029, -28811);
        cachedTargets[4344] = decode(-28020, -5057);
        cachedTargets[4345] = decode(-28019, 32753);
        cachedTargets[4346] = decode(-28018, -20109);
        cachedTargets[4347] = decode(-28017, -24068);
        cachedTargets[4348] = decode(-28024, 27816);
        cachedTargets[4349] = decode(-28023, -18359);
        cachedTargets[4350] = decode(-28022, -3712);
        cachedTargets[4351] = decode(-28021, -15303);
        cachedTargets[4352] = decode(-27788, 24183);
        cachedTargets[4353] = decode(-27787, -10936);
        cachedTargets[4354] = decode(-27786, 8371);
        cachedTargets[4355] = decode(-27785, 20497);
        cachedTargets[4356] = decode(-27792, 6287);
        cachedTargets[4357] = decode(-27791, 11411);
        cachedTargets[4358] = decode(-27790, 19624);
        cachedTargets[4359] = decode(-27789, -27852);
        cachedTargets[4360] = decode(-27780, -19025);
        cachedTargets[4361] = decode(-27779, -1365);
        cachedTargets[4362] = decode(-27778, 5333);
        cachedTargets[4363] = decode(-27777, 18395);
        cachedTargets[4364] = decode(-27784, 23477);
        cachedTargets[4365] = decode(-27783, 6632);
        cachedTargets[4366] = decode(-27782, -12084);
        cachedTargets[4367] = decode(-27781, -30166);
        cachedTargets[4368] = decode(-27804, 30036);
        cachedTargets[4369] = decode(-27803, 19754);
        cachedTargets[4370] = decode(-27802, -2219);
        cachedTargets[4371] = decode(-27801, 5836);
        cachedTargets[4372] = decode(-27808, 13918);
        cachedTargets[4373] = decode(-27807, 4298);
        cachedTargets[4374] = decode(-27806, 20652);
        cachedTargets[4375] = decode(-27805, 27940);
        cachedTargets[4376] = decode(-27796, -27304);
        cachedTargets[4377] = decode(-27795, 29398);
        cachedTargets[4378] = decode(-27794, -31258);
        cachedTargets[4379] = decode(-27793, 14651);
        cachedTargets[4380] = decode(-27800, 18896);
        cachedTargets[4381] = decode(-27799, 8480);
        cachedTargets[4382] = decode(-27798, -16906);
        cachedTargets[4383] = decode(-27797, 17381);
        cachedTargets[4384] = decode(-27820, 20120);
        cachedTargets[4385] = decode(-27819, 19068);
        cachedTargets[4386] = decode(-27818, 8876);
        cachedTargets[4387] = decode(-27817, -498);
        cachedTargets[4388] = decode(-27824, 20821);
        cachedTargets[4389] = decode(-27823, 20471);
        cachedTargets[4390] = decode(-27822, 10503);
        cachedTargets[4391] = decode(-27821, 31600);
        cachedTargets[4392] = decode(-27812, 11509);
        cachedTargets[4393] = decode(-27811, 3272);
        cachedTargets[4394] = decode(-27810, -2085);
        cachedTargets[4395] = decode(-27809, -4199);
        cachedTargets[4396] = decode(-27816, -23352);
        cachedTargets[4397] = decode(-27815, -28140);
        cachedTargets[4398] = decode(-27814, 12284);
        cachedTargets[4399] = decode(-27813, -29715);
        cachedTargets[4400] = decode(-27836, 17815);
        cachedTargets[4401] = decode(-27835, 4118);
        cachedTargets[4402] = decode(-27834, 25327);
        cachedTargets[4403] = decode(-27833, -18415);
        cachedTargets[4404] = decode(-27840, 2045);
        cachedTargets[4405] = decode(-27839, -11512);
        cachedTargets[4406] = decode(-27838, 30441);
        cachedTargets[4407] = decode(-27837, -7826);
        cachedTargets[4408] = decode(-27828, 32488);
        cachedTargets[4409] = decode(-27827, -1370);
        cachedTargets[4410] = decode(-27826, 4925);
        cachedTargets[4411] = decode(-27825, 10342);
        cachedTargets[4412] = decode(-27832, -30115);
        cachedTargets[4413] = decode(-27831, 17800);
        cachedTargets[4414] = decode(-27830, -2305);
        cachedTargets[4415] = decode(-27829, 30099);
        cachedTargets[4416] = decode(-27852, 18158);
        cachedTargets[4417] = decode(-27851, 2393);
        cachedTargets[4418] = decode(-27850, 24946);
        cachedTargets[4419] = decode(-27849, -22173);
        cachedTargets[4420] = decode(-27856, 11163);
        cachedTargets[4421] = decode(-27855, 25628);
        cachedTargets[4422] = decode(-27854, 7020);
        cachedTargets[4423] = decode(-27853, -32569);
        cachedTargets[4424] = decode(-27844, 28543);
        cachedTargets[4425] = decode(-27843, -13033);
        cachedTargets[4426] = decode(-27842, -29607);
        cachedTargets[4427] = decode(-27841, -7930);
        cachedTargets[4428] = decode(-27848, -3744);
        cachedTargets[4429] = decode(-27847, -28953);
        cachedTargets[4430] = decode(-27846, 9948);
        cachedTargets[4431] = decode(-27845, -679);
        cachedTargets[4432] = decode(-27868, 14940);
        cachedTargets[4433] = decode(-27867, -23854);
        cachedTargets[4434] = decode(-27866, 9674);
        cachedTargets[4435] = decode(-27865, 14475);
        cachedTargets[4436] = decode(-27872, 18065);
        cachedTargets[4437] = decode(-27871, 5280);
        cachedTargets[4438] = decode(-27870, -7422);
        cachedTargets[4439] = decode(-27869, -3193);
        cachedTargets[4440] = decode(-27860, 19578);
        cachedTargets[4441] = decode(-27859, 16792);
        cachedTargets[4442] = decode(-27858, 6930);
        cachedTargets[4443] = decode(-27857, 15852);
        cachedTargets[4444] = decode(-27864, 31026);
        cachedTargets[4445] = decode(-27863, 17917);
        cachedTargets[4446] = decode(-27862, 7469);
        cachedTargets[4447] = decode(-27861, -31924);
        cachedTargets[4448] = decode(-27884, 18652);
        cachedTargets[4449] = decode(-27883, 17367);
        cachedTargets[4450] = decode(-27882, 2402);
        cachedTargets[4451] = decode(-27881, 15492);
        cachedTargets[4452] = decode(-27888, 27678);
        cachedTargets[4453] = decode(-27887, 28278);
        cachedTargets[4454] = decode(-27886, 19857);
        cachedTargets[4455] = decode(-27885, -26354);
        cachedTargets[4456] = decode(-27876, 2975);
        cachedTargets[4457] = decode(-27875, 3742);
        cachedTargets[4458] = decode(-27874, -17903);
        cachedTargets[4459] = decode(-27873, 30680);
        cachedTargets[4460] = decode(-27880, 30903);
        cachedTargets[4461] = decode(-27879, -15911);
        cachedTargets[4462] = decode(-27878, -957);
        cachedTargets[4463] = decode(-27877, -7266);
        cachedTargets[4464] = decode(-27900, -9667);
        cachedTargets[4465] = decode(-27899, -15974);
        cachedTargets[4466] = decode(-27898, 31790);
        cachedTargets[4467] = decode(-27897, 10031);
        cachedTargets[4468] = decode(-27904, 20600);
        cachedTargets[4469] = decode(-27903, -3982);
        cachedTargets[4470] = decode(-27902, 26824);
        cachedTargets[4471] = decode(-27901, 17892);
        cachedTargets[4472] = decode(-27892, 18501);
        cachedTargets[4473] = decode(-27891, -18225);
        cachedTargets[4474] = decode(-27890, -25928);
        cachedTargets[4475] = decode(-27889, 27294);
        cachedTargets[4476] = decode(-27896, 435);
        cachedTargets[4477] = decode(-27895, 19016);
        cachedTargets[4478] = decode(-27894, 29882);
        cachedTargets[4479] = decode(-27893, -3218);
        cachedTargets[4480] = decode(-27660, -21948);
        cachedTargets[4481] = decode(-27659, 30458);
        cachedTargets[4482] = decode(-27658, -12014);
        cachedTargets[4483] = decode(-27657, -20062);
        cachedTargets[4484] = decode(-27664, 27127);
        cachedTargets[4485] = decode(-27663, 18458);
        cachedTargets[4486] = decode(-27662, 23879);
        cachedTargets[4487] = decode(-27661, 16070);
        cachedTargets[4488] = decode(-27652, 23681);
        cachedTargets[4489] = decode(-27651, -26207);
        cachedTargets[4490] = decode(-27650, 222);
        cachedTargets[4491] = decode(-27649, 28566);
        cachedTargets[4492] = decode(-27656, -13080);
        cachedTargets[4493] = decode(-27655, 19371);
        cachedTargets[4494] = decode(-27654, 25386);
        cachedTargets[4495] = decode(-27653, -22962);
        cachedTargets[4496] = decode(-27676, 6047);
        cachedTargets[4497] = decode(-27675, -11269);
        cachedTargets[4498] = decode(-27674, 293);
        cachedTargets[4499] = decode(-27673, 28107);
        cachedTargets[4500] = decode(-27680, -23603);
        cachedTargets[4501] = decode(-27679, 9406);
        cachedTargets[4502] = decode(-27678, 26508);
        cachedTargets[4503] = decode(-27677, 7554);
        cachedTargets[4504] = decode(-27668, -8119);
        cachedTargets[4505] = decode(-27667, 2351);
        cachedTargets[4506] = decode(-27666, 10280);
        cachedTargets[4507] = decode(-27665, -10985);
        cachedTargets[4508] = decode(-27672, -19983);
        cachedTargets[4509] = decode(-27671, 31095);
        cachedTargets[4510] = decode(-27670, -6525);
        cachedTargets[4511] = decode(-27669, 9309);
        cachedTargets[4512] = decode(-27692, -30107);
        cachedTargets[4513] = decode(-27691, -918);
        cachedTargets[4514] = decode(-27690, 14697);
        cachedTargets[4515] = decode(-27689, 1564);
        cachedTargets[4516] = decode(-27696, 17151);
    }

    // Stores decoded entries in the lookup table, slot by slot.
    private static void fillTable() {
        // Each slot takes whatever decode returns for its pair of int arguments. The two arguments
        // belong together per slot: moving a call to another slot or swapping its arguments
        // changes what that slot holds, with no error raised.
        cachedTargets[4517] = decode(-27695,2862);
        cachedTargets[4518] = decode(-27694,-31269);
        cachedTargets[4519] = decode(-27693,-9256);
        cachedTargets[4520] = decode(-27684,-8254);
        cachedTargets[4521] = decode(-27683,-9063);
        cachedTargets[4522] = decode(-27682,-26418);
        cachedTargets[4523] = decode(-27681,-21341);
        cachedTargets[4524] = decode(-27688,-8526);
        cachedTargets[4525] = decode(-27687,-16632);
        cachedTargets[4526] = decode(-27686,28606);
        cachedTargets[4527] = decode(-27685,-12166);
        cachedTargets[4528] = decode(-27708,-9448);
        cachedTargets[4529] = decode(-27707,18047);
        cachedTargets[4530] = decode(-27706,25156);
        cachedTargets[4531] = decode(-27705,-20020);
        cachedTargets[4532] = decode(-27712,-22475);
        cachedTargets[4533] = decode(-27711,27732);
        cachedTargets[4534] = decode(-27710,16496);
        cachedTargets[4535] = decode(-27709,6270);
        cachedTargets[4536] = decode(-27700,-5632);
        cachedTargets[4537] = decode(-27699,-8323);
        cachedTargets[4538] = decode(-27698,-28151);
        cachedTargets[4539] = decode(-27697,7166);
        cachedTargets[4540] = decode(-27704,-2845);
        cachedTargets[4541] = decode(-27703,768);
        cachedTargets[4542] = decode(-27702,3063);
        cachedTargets[4543] = decode(-27701,-10330);
        cachedTargets[4544] = decode(-27724,-16319);
        cachedTargets[4545] = decode(-27723,-15934);
        cachedTargets[4546] = decode(-27722,26764);
        cachedTargets[4547] = decode(-27721,-13642);
        cachedTargets[4548] = decode(-27728,2961);
        cachedTargets[4549] = decode(-27727,4292);
        cachedTargets[4550] = decode(-27726,12241);
        cachedTargets[4551] = decode(-27725,5818);
        cachedTargets[4552] = decode(-27716,-8216);
        cachedTargets[4553] = decode(-27715,11878);
        cachedTargets[4554] = decode(-27714,-31116);
        cachedTargets[4555] = decode(-27713,-26474);
        cachedTargets[4556] = decode(-27720,12927);
        cachedTargets[4557] = decode(-27719,-28177);
        cachedTargets[4558] = decode(-27718,14437);
        cachedTargets[4559] = decode(-27717,-13696);
        cachedTargets[4560] = decode(-27740,-5066);
        cachedTargets[4561] = decode(-27739,-11502);
        cachedTargets[4562] = decode(-27738,17928);
        cachedTargets[4563] = decode(-27737,16209);
        cachedTargets[4564] = decode(-27744,7267);
        cachedTargets[4565] = decode(-27743,6792);
        cachedTargets[4566] = decode(-27742,-14201);
        cachedTargets[4567] = decode(-27741,14188);
        cachedTargets[4568] = decode(-27732,5650);
        cachedTargets[4569] = decode(-27731,-16216);
        cachedTargets[4570] = decode(-27730,15317);
        cachedTargets[4571] = decode(-27729,7232);
        cachedTargets[4572] = decode(-27736,-28343);
        cachedTargets[4573] = decode(-27735,-10518);
        cachedTargets[4574] = decode(-27734,8182);
        cachedTargets[4575] = decode(-27733,-20213);
        cachedTargets[4576] = decode(-27756,10851);
        cachedTargets[4577] = decode(-27755,9254);
        cachedTargets[4578] = decode(-27754,-4702);
        cachedTargets[4579] = decode(-27753,27805);
        cachedTargets[4580] = decode(-27760,-22793);
        cachedTargets[4581] = decode(-27759,25331);
        cachedTargets[4582] = decode(-27758,30864);
        cachedTargets[4583] = decode(-27757,-21992);
        cachedTargets[4584] = decode(-27748,25849);
        cachedTargets[4585] = decode(-27747,1887);
        cachedTargets[4586] = decode(-27746,-20654);
        cachedTargets[4587] = decode(-27745,-11044);
        cachedTargets[4588] = decode(-27752,4979);
        cachedTargets[4589] = decode(-27751,29212);
        cachedTargets[4590] = decode(-27750,88);
        cachedTargets[4591] = decode(-27749,11108);
        cachedTargets[4592] = decode(-27772,26632);
        cachedTargets[4593] = decode(-27771,15079);
        cachedTargets[4594] = decode(-27770,-2282);
        cachedTargets[4595] = decode(-27769,31698);
        cachedTargets[4596] = decode(-27776,-4339);
        cachedTargets[4597] = decode(-27775,22936);
        cachedTargets[4598] = decode(-27774,-21796);
        cachedTargets[4599] = decode(-27773,17430);
        cachedTargets[4600] = decode(-27764,-3964);
        cachedTargets[4601] = decode(-27763,-20283);
        cachedTargets[4602] = decode(-27762,31244);
        cachedTargets[4603] = decode(-27761,-24022);
        cachedTargets[4604] = decode(-27768,-9176);
        cachedTargets[4605] = decode(-27767,-8557);
        cachedTargets[4606] = decode(-27766,-11124);
        cachedTargets[4607] = decode(-27765,-25995);
        // The first argument jumps here, from around -27765 to -28556, while the slot index keeps
        // rising by one. Slot index and first argument are not linked by any simple offset, so a
        // slot's argument cannot be worked out from its position.
        cachedTargets[4608] = decode(-28556,29992);
        cachedTargets[4609] = decode(-28555,14351);
        cachedTargets[4610] = decode(-28554,-9221);
        cachedTargets[4611] = decode(-28553,8443);
        cachedTargets[4612] = decode(-28560,-5837);
        cachedTargets[4613] = decode(-28559,21830);
        cachedTargets[4614] = decode(-28558,-20468);
        cachedTargets[4615] = decode(-28557,-20758);
        cachedTargets[4616] = decode(-28548,17748);
        cachedTargets[4617] = decode(-28547,-23590);
        cachedTargets[4618] = decode(-28546,22927);
        cachedTargets[4619] = decode(-28545,9356);
        cachedTargets[4620] = decode(-28552,4551);
        cachedTargets[4621] = decode(-28551,2222);
        cachedTargets[4622] = decode(-28550,8167);
        cachedTargets[4623] = decode(-28549,-23083);
        cachedTargets[4624] = decode(-28572,-22542);
        cachedTargets[4625] = decode(-28571,13953);
        cachedTargets[4626] = decode(-28570,12686);
        cachedTargets[4627] = decode(-28569,13732);
        cachedTargets[4628] = decode(-28576,-28332);
        cachedTargets[4629] = decode(-28575,2274);
        cachedTargets[4630] = decode(-28574,22287);
        cachedTargets[4631] = decode(-28573,2045);
        cachedTargets[4632] = decode(-28564,-4851);
        cachedTargets[4633] = decode(-28563,14456);
        cachedTargets[4634] = decode(-28562,29129);
        cachedTargets[4635] = decode(-28561,11424);
        cachedTargets[4636] = decode(-28568,24541);
        cachedTargets[4637] = decode(-28567,-12294);
        cachedTargets[4638] = decode(-28566,18642);
        cachedTargets[4639] = decode(-28565,15375);
        cachedTargets[4640] = decode(-28588,-13601);
        cachedTargets[4641] = decode(-28587,15985);
        cachedTargets[4642] = decode(-28586,-12509);
        cachedTargets[4643] = decode(-28585,21535);
        cachedTargets[4644] = decode(-28592,-14662);
        cachedTargets[4645] = decode(-28591,31841);
        cachedTargets[4646] = decode(-28590,-17072);
        cachedTargets[4647] = decode(-28589,692);
        cachedTargets[4648] = decode(-28580,-1744);
        cachedTargets[4649] = decode(-28579,22371);
        cachedTargets[4650] = decode(-28578,-13066);
        cachedTargets[4651] = decode(-28577,26977);
        cachedTargets[4652] = decode(-28584,20460);
        cachedTargets[4653] = decode(-28583,-26651);
        cachedTargets[4654] = decode(-28582,31338);
        cachedTargets[4655] = decode(-28581,17273);
        cachedTargets[4656] = decode(-28604,17063);
        cachedTargets[4657] = decode(-28603,-19177);
        cachedTargets[4658] = decode(-28602,4743);
        cachedTargets[4659] = decode(-28601,3218);
        cachedTargets[4660] = decode(-28608,5383);
        cachedTargets[4661] = decode(-28607,18849);
        cachedTargets[4662] = decode(-28606,-3864);
        cachedTargets[4663] = decode(-28605,-19433);
        cachedTargets[4664] = decode(-28596,29251);
        cachedTargets[4665] = decode(-28595,20291);
        cachedTargets[4666] = decode(-28594,-10916);
        cachedTargets[4667] = decode(-28593,-22187);
        cachedTargets[4668] = decode(-28600,20961);
        cachedTargets[4669] = decode(-28599,-7939);
        cachedTargets[4670] = decode(-28598,20769);
        cachedTargets[4671] = decode(-28597,-16005);
        cachedTargets[4672] = decode(-28620,4221);
        cachedTargets[4673] = decode(-28619,-12407);
        cachedTargets[4674] = decode(-28618,-29821);
        cachedTargets[4675] = decode(-28617,-19406);
        cachedTargets[4676] = decode(-28624,18183);
        cachedTargets[4677] = decode(-28623,29076);
        cachedTargets[4678] = decode(-28622,17615);
        cachedTargets[4679] = decode(-28621,-27239);
        cachedTargets[4680] = decode(-28612,-11111);
        cachedTargets[4681] = decode(-28611,-30061);
        cachedTargets[4682] = decode(-28610,27983);
        cachedTargets[4683] = decode(-28609,-22624);
        cachedTargets[4684] = decode(-28616,-15198);
        cachedTargets[4685] = decode(-28615,15954);
        cachedTargets[4686] = decode(-28614,32413);
        cachedTargets[4687] = decode(-28613,-17585);
        cachedTargets[4688] = decode(-28636,11072);
        cachedTargets[4689] = decode(-28635,29252);
        cachedTargets[4690] = decode(-28634,-3216);
        cachedTargets[4691] = decode(-28633,-11677);
        cachedTargets[4692] = decode(-28640,-10927);
        cachedTargets[4693] = decode(-28639,-30393);
        cachedTargets[4694] = decode(-28638,-24496);
        cachedTargets[4695] = decode(-28637,19844);
        cachedTargets[4696] = decode(-28628,13381);
        cachedTargets[4697] = decode(-28627,-32508);
        cachedTargets[4698] = decode(-28626,26496);
        cachedTargets[4699] = decode(-28625,18166);
        cachedTargets[4700] = decode(-28632,-25044);
        cachedTargets[4701] = decode(-28631,8492);
        cachedTargets[4702] = decode(-28630,14517);
        cachedTargets[4703] = decode(-28629,-10364);
        cachedTargets[4704] = decode(-28652,2113);
        cachedTargets[4705] = decode(-28651,-12953);
        cachedTargets[4706] = decode(-28650,-20965);
        cachedTargets[4707] = decode(-28649,4556);
        cachedTargets[4708] = decode(-28656,20730);
        cachedTargets[4709] = decode(-28655,-27557);
        cachedTargets[4710] = decode(-28654,1515);
        cachedTargets[4711] = decode(-28653,17168);
        cachedTargets[4712] = decode(-28644,3632);
        cachedTargets[4713] = decode(-28643,-10216);
        cachedTargets[4714] = decode(-28642,20025);
        cachedTargets[4715] = decode(-28641,9525);
        cachedTargets[4716] = decode(-28648,19180);
        cachedTargets[4717] = decode(-28647,12567);
        cachedTargets[4718] = decode(-28646,3830);
        cachedTargets[4719] = decode(-28645,-172);
        cachedTargets[4720] = decode(-28668,-8858);
        cachedTargets[4721] = decode(-28667,834);
        cachedTargets[4722] = decode(-28666,8523);
        cachedTargets[4723] = decode(-28665,22765);
        cachedTargets[4724] = decode(-28672,-23021);
        cachedTargets[4725] = decode(-28671,29086);
        cachedTargets[4726] = decode(-28670,-25074);
        cachedTargets[4727] = decode(-28669,-7649);
        cachedTargets[4728] = decode(-28660,-13699);
        cachedTargets[4729] = decode(-28659,-29694);
        cachedTargets[4730] = decode(-28658,13687);
        cachedTargets[4731] = decode(-28657,-12526);
        cachedTargets[4732] = decode(-28664,30238);
        cachedTargets[4733] = decode(-28663,16403);
        cachedTargets[4734] = decode(-28662,-6973);
        cachedTargets[4735] = decode(-28661,-6192);
        cachedTargets[4736] = decode(-28428,15634);
        cachedTargets[4737] = decode(-28427,20347);
        cachedTargets[4738] = decode(-28426,744);
        cachedTargets[4739] = decode(-28425,-17148);
        cachedTargets[4740] = decode(-28432,-11356);
        cachedTargets[4741] = decode(-28431,-29027);
        cachedTargets[4742] = decode(-28430,-16892);
        cachedTargets[4743] = decode(-28429,6907);
        cachedTargets[4744] = decode(-28420,-3056);
        cachedTargets[4745] = decode(-28419,-24800);
        cachedTargets[4746] = decode(-28418,24740);
        cachedTargets[4747] = decode(-28417,-1748);
        cachedTargets[4748] = decode(-28424,6741);
        cachedTargets[4749] = decode(-28423,22924);
        cachedTargets[4750] = decode(-28422,15052);
        cachedTargets[4751] = decode(-28421,12161);
        cachedTargets[4752] = decode(-28444,-11841);
        cachedTargets[4753] = decode(-28443,-28744);
        cachedTargets[4754] = decode(-28442,17833);
        cachedTargets[4755] = decode(-28441,30528);
        cachedTargets[4756] = decode(-28448,17760);
        cachedTargets[4757] = decode(-28447,-12291);
        cachedTargets[4758] = decode(-28446,-5856);
        cachedTargets[4759] = decode(-28445,11113);
        cachedTargets[4760] = decode(-28436,-23341);
        cachedTargets[4761] = decode(-28435,-9032);
        cachedTargets[4762] = decode(-28434,14683);
        cachedTargets[4763] = decode(-28433,-16757);
        cachedTargets[4764] = decode(-28440,-13990);
        cachedTargets[4765] = decode(-28439,-3552);
        cachedTargets[4766] = decode(-28438,397);
        cachedTargets[4767] = decode(-28437,24778);
        cachedTargets[4768] = decode(-28460,-32131);
        cachedTargets[4769] = decode(-28459,-9091);
        cachedTargets[4770] = decode(-28458,11921);
        cachedTargets[4771] = decode(-28457,2977);
        cachedTargets[4772] = decode(-28464,26228);
        cachedTargets[4773] = decode(-28463,3113);
        cachedTargets[4774] = decode(-28462,-30987);
        cachedTargets[4775] = decode(-28461,-14633);
        cachedTargets[4776] = decode(-28452,14296);
        cachedTargets[4777] = decode(-28451,10337);
        cachedTargets[4778] = decode(-28450,19704);
        cachedTargets[4779] = decode(-28449,17889);
        cachedTargets[4780] = decode(-28456,11833);
        cachedTargets[4781] = decode(-28455,11278);
        cachedTargets[4782] = decode(-28454,-23527);
        cachedTargets[4783] = decode(-28453,26035);
        cachedTargets[4784] = decode(-28476,-11718);
        cachedTargets[4785] = decode(-28475,13894);
        cachedTargets[4786] = decode(-28474,-19841);
        cachedTargets[4787] = decode(-28473,5850);
        cachedTargets[4788] = decode(-28480,22689);
        cachedTargets[4789] = decode(-28479,24146);
        cachedTargets[4790] = decode(-28478,15703);
        cachedTargets[4791] = decode(-28477,-15081);
        cachedTargets[4792] = decode(-28468,1761);
        cachedTargets[4793] = decode(-28467,-16774);
        cachedTargets[4794] = decode(-28466,-15256);
        cachedTargets[4795] = decode(-28465,-19578);
        cachedTargets[4796] = decode(-28472,28989);
        cachedTargets[4797] = decode(-28471,-26417);
        cachedTargets[4798] = decode(-28470,-19472);
        cachedTargets[4799] = decode(-28469,-16326);
        cachedTargets[4800] = decode(-28492,26268);
        cachedTargets[4801] = decode(-28491,-5250);
        cachedTargets[4802] = decode(-28490,27949);
        cachedTargets[4803] = decode(-28489,32247);
        cachedTargets[4804] = decode(-28496,-17328);
        cachedTargets[4805] = decode(-28495,11500);
        cachedTargets[4806] = decode(-28494,-2199);
        cachedTargets[4807] = decode(-28493,27000);
        cachedTargets[4808] = decode(-28484,29934);
        cachedTargets[4809] = decode(-28483,24249);
        cachedTargets[4810] = decode(-28482,-3883);
        cachedTargets[4811] = decode(-28481,-18068);
        cachedTargets[4812] = decode(-28488,8306);
        cachedTargets[4813] = decode(-28487,92);
        cachedTargets[4814] = decode(-28486,10131);
        cachedTargets[4815] = decode(-28485,246);
        cachedTargets[4816] = decode(-28508,29557);
        cachedTargets[4817] = decode(-28507,10430);
        cachedTargets[4818] = decode(-28506,8288);
        cachedTargets[4819] = decode(-28505,-23194);
        cachedTargets[4820] = decode(-28512,3915);
        cachedTargets[4821] = decode(-28511,-4224);
        cachedTargets[4822] = decode(-28510,8983);
        cachedTargets[4823] = decode(-28509,-2778);
        cachedTargets[4824] = decode(-28500,6203);
        cachedTargets[4825] = decode(-28499,17323);
        cachedTargets[4826] = decode(-28498,-9966);
        cachedTargets[4827] = decode(-28497,18858);
        cachedTargets[4828] = decode(-28504,20831);
        cachedTargets[4829] = decode(-28503,-3369);
        cachedTargets[4830] = decode(-28502,-22413);
        cachedTargets[4831] = decode(-28501,-27703);
        cachedTargets[4832] = decode(-28524,21167);
        cachedTargets[4833] = decode(-28523,-29637);
        cachedTargets[4834] = decode(-28522,9701);
        cachedTargets[4835] = decode(-28521,-5186);
        cachedTargets[4836] = decode(-28528,-27375);
        cachedTargets[4837] = decode(-28527,14945);
        cachedTargets[4838] = decode(-28526,27469);
        cachedTargets[4839] = decode(-28525,8267);
        cachedTargets[4840] = decode(-28516,9255);
        cachedTargets[4841] = decode(-28515,11619);
        cachedTargets[4842] = decode(-28514,7457);
        cachedTargets[4843] = decode(-28513,-22092);
        cachedTargets[4844] = decode(-28520,22887);
        cachedTargets[4845] = decode(-28519,-18878);
        cachedTargets[4846] = decode(-28518,-30519);
        cachedTargets[4847] = decode(-28517,-18246);
        cachedTargets[4848] = decode(-28540,-8031);
        cachedTargets[4849] = decode(-28539,-101);
        cachedTargets[4850] = decode(-28538,4728);
        cachedTargets[4851] = decode(-28537,184);
        cachedTargets[4852] = decode(-28544,13314);
        cachedTargets[4853] = decode(-28543,16776);
        cachedTargets[4854] = decode(-28542,23914);
        cachedTargets[4855] = decode(-28541,9123);
        cachedTargets[4856] = decode(-28532,-18313);
        cachedTargets[4857] = decode(-28531,20537);
        cachedTargets[4858] = decode(-28530,-2915);
        cachedTargets[4859] = decode(-28529,-30191);
        cachedTargets[4860] = decode(-28536,15827);
        cachedTargets[4861] = decode(-28535,-10647);
        cachedTargets[4862] = decode(-28534,-23638);
        cachedTargets[4863] = decode(-28533,-17945);
        cachedTargets[4864] = decode(-28300,-244);
        cachedTargets[4865] = decode(-28299,-24585);
        cachedTargets[4866] = decode(-28298,16726);
        cachedTargets[4867] = decode(-28297,-11238);
        cachedTargets[4868] = decode(-28304,19378);
        cachedTargets[4869] = decode(-28303,-31692);
        cachedTargets[4870] = decode(-28302,-284);
        cachedTargets[4871] = decode(-28301,-12797);
        cachedTargets[4872] = decode(-28292,30040);
        cachedTargets[4873] = decode(-28291,23484);
        cachedTargets[4874] = decode(-28290,-12670);
        cachedTargets[4875] = decode(-28289,29884);
        cachedTargets[4876] = decode(-28296,25656);
        cachedTargets[4877] = decode(-28295,17178);
        cachedTargets[4878] = decode(-28294,-7185);
        cachedTargets[4879] = decode(-28293,-16127);
        cachedTargets[4880] = decode(-28316,25053);
        cachedTargets[4881] = decode(-28315,-32535);
        cachedTargets[4882] = decode(-28314,-714);
        cachedTargets[4883] = decode(-28313,-21943);
        cachedTargets[4884] = decode(-28320,-2168);
        cachedTargets[4885] = decode(-28319,31543);
        cachedTargets[4886] = decode(-28318,-9057);
        cachedTargets[4887] = decode(-28317,-12552);
        cachedTargets[4888] = decode(-28308,1786);
        cachedTargets[4889] = decode(-28307,32211);
        cachedTargets[4890] = decode(-28306,22569);
        cachedTargets[4891] = decode(-28305,12011);
        cachedTargets[4892] = decode(-28312,-9635);
        cachedTargets[4893] = decode(-28311,-16841);
        cachedTargets[4894] = decode(-28310,-18076);
        cachedTargets[4895] = decode(-28309,21571);
        cachedTargets[4896] = decode(-28332,-30292);
        cachedTargets[4897] = decode(-28331,12145);
        cachedTargets[4898] = decode(-28330,-20719);
        cachedTargets[4899] = decode(-28329,9228);
        cachedTargets[4900] = decode(-28336,-4337);
        cachedTargets[4901] = decode(-28335,7612);
        cachedTargets[4902] = decode(-28334,21450);
        cachedTargets[4903] = decode(-28333,-23057);
        cachedTargets[4904] = decode(-28324,25392);
        cachedTargets[4905] = decode(-28323,6314);
        cachedTargets[4906] = decode(-28322,8092);
        cachedTargets[4907] = decode(-28321,-11290);
        cachedTargets[4908] = decode(-28328,-23225);
        cachedTargets[4909] = decode(-28327,20862);
        cachedTargets[4910] = decode(-28326,415);
        cachedTargets[4911] = decode(-28325,25084);
        cachedTargets[4912] = decode(-28348,11291);
        cachedTargets[4913] = decode(-28347,23076);
        cachedTargets[4914] = decode(-28346,16076);
        cachedTargets[4915] = decode(-28345,-31717);
        cachedTargets[4916] = decode(-28352,-17249);
        cachedTargets[4917] = decode(-28351,-31546);
        cachedTargets[4918] = decode(-28350,-17432);
        cachedTargets[4919] = decode(-28349,-2396);
        cachedTargets[4920] = decode(-28340,19473);
        cachedTargets[4921] = decode(-28339,-14068);
        cachedTargets[4922] = decode(-28338,-19408);
        cachedTargets[4923] = decode(-28337,25536);
        cachedTargets[4924] = decode(-28344,-11263);
        cachedTargets[4925] = decode(-28343,-9971);
        cachedTargets[4926] = decode(-28342,11372);
        cachedTargets[4927] = decode(-28341,-12961);
        cachedTargets[4928] = decode(-28364,8788);
        cachedTargets[4929] = decode(-28363,-3320);
        cachedTargets[4930] = decode(-28362,21409);
        cachedTargets[4931] = decode(-28361,29026);
        cachedTargets[4932] = decode(-28368,-7423);
        cachedTargets[4933] = decode(-28367,24638);
        cachedTargets[4934] = decode(-28366,18372);
        cachedTargets[4935] = decode(-28365,-17067);
        cachedTargets[4936] = decode(-28356,14685);
        cachedTargets[4937] = decode(-28355,25321);
        cachedTargets[4938] = decode(-28354,-19254);
        cachedTargets[4939] = decode(-28353,21863);
        cachedTargets[4940] = decode(-28360,-28074);
        cachedTargets[4941] = decode(-28359,-2579);
        cachedTargets[4942] = decode(-28358,-6691);
        cachedTargets[4943] = decode(-28357,-24092);
        cachedTargets[4944] = decode(-28380,-32474);
        cachedTargets[4945] = decode(-28379,-30539);
        cachedTargets[4946] = decode(-28378,-3955);
        cachedTargets[4947] = decode(-28377,-12564);
        cachedTargets[4948] = decode(-28384,-13105);
        cachedTargets[4949] = decode(-28383,-2033);
        cachedTargets[4950] = decode(-28382,9974);
        cachedTargets[4951] = decode(-28381,26572);
        cachedTargets[4952] = decode(-28372,-28990);
        cachedTargets[4953] = decode(-28371,5668);
        cachedTargets[4954] = decode(-28370,31639);
        cachedTargets[4955] = decode(-28369,30598);
        cachedTargets[4956] = decode(-28376,-24546);
        cachedTargets[4957] = decode(-28375,1352);
        cachedTargets[4958] = decode(-28374,-24261);
        cachedTargets[4959] = decode(-28373,-4410);
        cachedTargets[4960] = decode(-28396,-27828);
        cachedTargets[4961] = decode(-28395,11325);
        cachedTargets[4962] = decode(-28394,5160);
        cachedTargets[4963] = decode(-28393,5259);
        cachedTargets[4964] = decode(-28400,15971);
        cachedTargets[4965] = decode(-28399,-11082);
        cachedTargets[4966] = decode(-28398,-22025);
        cachedTargets[4967] = decode(-28397,-6168);
        cachedTargets[4968] = decode(-28388,-14027);
        cachedTargets[4969] = decode(-28387,19350);
        cachedTargets[4970] = decode(-28386,27887);
        cachedTargets[4971] = decode(-28385,25215);
        cachedTargets[4972] = decode(-28392,13590);
        cachedTargets[4973] = decode(-28391,-23903);
        cachedTargets[4974] = decode(-28390,-29322);
        cachedTargets[4975] = decode(-28389,1967);
        cachedTargets[4976] = decode(-28412,-18293);
        cachedTargets[4977] = decode(-28411,-24456);
        cachedTargets[4978] = decode(-28410,-2104);
        cachedTargets[4979] = decode(-28409,-9308);
        cachedTargets[4980] = decode(-28416,-8709);
        cachedTargets[4981] = decode(-28415,7358);
        cachedTargets[4982] = decode(-28414,9821);
        cachedTargets[4983] = decode(-28413,-28091);
        cachedTargets[4984] = decode(-28404,17903);
        cachedTargets[4985] = decode(-28403,-12234);
        cachedTargets[4986] = decode(-28402,-21897);
        cachedTargets[4987] = decode(-28401,-23820);
        cachedTargets[4988] = decode(-28408,10249);
        cachedTargets[4989] = decode(-28407,172);
        cachedTargets[4990] = decode(-28406,-14320);
        cachedTargets[4991] = decode(-28405,32725);
        cachedTargets[4992] = decode(-28172,7417);
        cachedTargets[4993] = decode(-28171,867);
        cachedTargets[4994] = decode(-28170,32277);
        cachedTargets[4995] = decode(-28169,5182);
        cachedTargets[4996] = decode(-28176,-4347);
        cachedTargets[4997] = decode(-28175,23063);
        cachedTargets[4998] = decode(-28174,-13917);
        cachedTargets[4999] = decode(-28173,-15738);
        cachedTargets[5000] = decode(-28164,5761);
        cachedTargets[5001] = decode(-28163,5975);
        cachedTargets[5002] = decode(-28162,-27269);
        cachedTargets[5003] = decode(-28161,-23157);
        cachedTargets[5004] = decode(-28168,22324);
        cachedTargets[5005] = decode(-28167,-21226);
        cachedTargets[5006] = decode(-28166,-8956);
        cachedTargets[5007] = decode(-28165,-22965);
        cachedTargets[5008] = decode(-28188,10413);
        cachedTargets[5009] = decode(-28187,273);
        cachedTargets[5010] = decode(-28186,-27299);
        cachedTargets[5011] = decode(-28185,-6092);
        cachedTargets[5012] = decode(-28192,14347);
        cachedTargets[5013] = decode(-28191,-25432);
        cachedTargets[5014] = decode(-28190,8668);
        cachedTargets[5015] = decode(-28189,1290);
        cachedTargets[5016] = decode(-28180,-24680);
        cachedTargets[5017] = decode(-28179,-29250);
        cachedTargets[5018] = decode(-28178,-29774);
        cachedTargets[5019] = decode(-28177,5434);
        cachedTargets[5020] = decode(-28184,-29814);
        cachedTargets[5021] = decode(-28183,-17266);
        cachedTargets[5022] = decode(-28182,-23394);
        cachedTargets[5023] = decode(-28181,-4704);
        cachedTargets[5024] = decode(-28204,6631);
        cachedTargets[5025] = decode(-28203,2194);
        cachedTargets[5026] = decode(-28202,-3260);
        cachedTargets[5027] = decode(-28201,10871);
        cachedTargets[5028] = decode(-28208,23609);
        cachedTargets[5029] = decode(-28207,-21461);
        cachedTargets[5030] = decode(-28206,-16159);
        cachedTargets[5031] = decode(-28205,-29106);
        cachedTargets[5032] = decode(-28196,27480);
        cachedTargets[5033] = decode(-28195,14919);
        cachedTargets[5034] = decode(-28194,-30694);
        cachedTargets[5035] = decode(-28193,20856);
        cachedTargets[5036] = decode(-28200,16647);
        cachedTargets[5037] = decode(-28199,2962);
        cachedTargets[5038] = decode(-28198,-27394);
        cachedTargets[5039] = decode(-28197,1813);
        cachedTargets[5040] = decode(-28220,11070);
        cachedTargets[5041] = decode(-28219,20507);
        cachedTargets[5042] = decode(-28218,8565);
        cachedTargets[5043] = decode(-28217,-25);
        cachedTargets[5044] = decode(-28224,-408);
        cachedTargets[5045] = decode(-28223,24452);
        cachedTargets[5046] = decode(-28222,16706);
        cachedTargets[5047] = decode(-28221,-21668);
        cachedTargets[5048] = decode(-28212,19426);
        cachedTargets[5049] = decode(-28211,30748);
        cachedTargets[5050] = decode(-28210,-20917);
        cachedTargets[5051] = decode(-28209,1560);
        cachedTargets[5052] = decode(-28216,13780);
        cachedTargets[5053] = decode(-28215,14094);
        cachedTargets[5054] = decode(-28214,21222);
        cachedTargets[5055] = decode(-28213,23127);
        cachedTargets[5056] = decode(-28236,8063);
        cachedTargets[5057] = decode(-28235,-877);
        cachedTargets[5058] = decode(-28234,22497);
        cachedTargets[5059] = decode(-28233,-14056);
        cachedTargets[5060] = decode(-28240,-12574);
        cachedTargets[5061] = decode(-28239,-18233);
        cachedTargets[5062] = decode(-28238,-18749);
        cachedTargets[5063] = decode(-28237,6197);
        cachedTargets[5064] = decode(-28228,8413);
        cachedTargets[5065] = decode(-28227,-25753);
        cachedTargets[5066] = decode(-28226,21223);
        cachedTargets[5067] = decode(-28225,-14101);
        cachedTargets[5068] = decode(-28232,1876);
        cachedTargets[5069] = decode(-28231,27604);
        cachedTargets[5070] = decode(-28230,11144);
        cachedTargets[5071] = decode(-28229,-4896);
        cachedTargets[5072] = decode(-28252,18018);
        cachedTargets[5073] = decode(-28251,3722);
        cachedTargets[5074] = decode(-28250,-11525);
        cachedTargets[5075] = decode(-28249,198);
        cachedTargets[5076] = decode(-28256,-18140);
        cachedTargets[5077] = decode(-28255,3142);
        cachedTargets[5078] = decode(-28254,-2618);
        cachedTargets[5079] = decode(-28253,-12292);
        cachedTargets[5080] = decode(-28244,3526);
        cachedTargets[5081] = decode(-28243,12266);
        cachedTargets[5082] = decode(-28242,26611);
        cachedTargets[5083] = decode(-28241,-22269);
        cachedTargets[5084] = decode(-28248,-13335);
        cachedTargets[5085] = decode(-28247,11784);
        cachedTargets[5086] = decode(-28246,-10059);
        cachedTargets[5087] = decode(-28245,-19204);
        cachedTargets[5088] = decode(-28268,-3597);
        cachedTargets[5089] = decode(-28267,-3032);
        cachedTargets[5090] = decode(-28266,13459);
        cachedTargets[5091] = decode(-28265,-12860);
        cachedTargets[5092] = decode(-28272,-17393);
        cachedTargets[5093] = decode(-28271,29393);
        cachedTargets[5094] = decode(-28270,-24702);
        cachedTargets[5095] = decode(-28269,-5538);
        cachedTargets[5096] = decode(-28260,27715);
        cachedTargets[5097] = decode(-28259,-6686);
        cachedTargets[5098] = decode(-28258,14623);
        cachedTargets[5099] = decode(-28257,-7238);
        cachedTargets[5100] = decode(-28264,12840);
        cachedTargets[5101] = decode(-28263,-8150);
        cachedTargets[5102] = decode(-28262,-2359);
        cachedTargets[5103] = decode(-28261,1301);
        cachedTargets[5104] = decode(-28284,11426);
        cachedTargets[5105] = decode(-28283,-12203);
        cachedTargets[5106] = decode(-28282,32479);
        cachedTargets[5107] = decode(-28281,-2346);
        cachedTargets[5108] = decode(-28288,9066);
        cachedTargets[5109] = decode(-28287,19211);
        cachedTargets[5110] = decode(-28286,-32084);
        cachedTargets[5111] = decode(-28285,-24506);
        cachedTargets[5112] = decode(-28276,25724);
        cachedTargets[5113] = decode(-28275,-1351);
        cachedTargets[5114] = decode(-28274,6025);
        cachedTargets[5115] = decode(-28273,-8224);
        cachedTargets[5116] = decode(-28280,26274);
        cachedTargets[5117] = decode(-28279,28241);
        cachedTargets[5118] = decode(-28278,-4824);
        cachedTargets[5119] = decode(-28277,-10739);
        cachedTargets[5120] = decode(-27020,-11002);
        cachedTargets[5121] = decode(-27019,-31213);
        cachedTargets[5122] = decode(-27018,5419);
        cachedTargets[5123] = decode(-27017,19172);
        cachedTargets[5124] = decode(-27024,-28954);
        cachedTargets[5125] = decode(-27023,11535);
        cachedTargets[5126] = decode(-27022,-5854);
        cachedTargets[5127] = decode(-27021,-25297);
        cachedTargets[5128] = decode(-27012,13430);
        cachedTargets[5129] = decode(-27011,24055);
        cachedTargets[5130] = decode(-27010,16210);
        cachedTargets[5131] = decode(-27009,-30505);
        cachedTargets[5132] = decode(-27016,-8097);
        cachedTargets[5133] = decode(-27015,8301);
        cachedTargets[5134] = decode(-27014,-22117);
        cachedTargets[5135] = decode(-27013,716);
        cachedTargets[5136] = decode(-27036,-16397);
        cachedTargets[5137] = decode(-27035,-30699);
        cachedTargets[5138] = decode(-27034,-31794);
        cachedTargets[5139] = decode(-27033,-27328);
        cachedTargets[5140] = decode(-27040,4391);
        cachedTargets[5141] = decode(-27039,-26919);
        cachedTargets[5142] = decode(-27038,25376);
        cachedTargets[5143] = decode(-27037,-22040);
        cachedTargets[5144] = decode(-27028,-30267);
        cachedTargets[5145] = decode(-27027,-4921);
        cachedTargets[5146] = decode(-27026,26738);
        cachedTargets[5147] = decode(-27025,-30391);
        cachedTargets[5148] = decode(-27032,25971);
        cachedTargets[5149] = decode(-27031,-13595);
        cachedTargets[5150] = decode(-27030,-18396);
        cachedTargets[5151] = decode(-27029,21708);
        cachedTargets[5152] = decode(-27052,4652);
        cachedTargets[5153] = decode(-27051,-19761);
        cachedTargets[5154] = decode(-27050,23520);
        cachedTargets[5155] = decode(-27049,-4828);
        cachedTargets[5156] = decode(-27056,8794);
        cachedTargets[5157] = decode(-27055,3341);
        cachedTargets[5158] = decode(-27054,32117);
        cachedTargets[5159] = decode(-27053,-13039);
        cachedTargets[5160] = decode(-27044,-6469);
        cachedTargets[5161] = decode(-27043,3639);
        cachedTargets[5162] = decode(-27042,8686);
        cachedTargets[5163] = decode(-27041,-15905);
        cachedTargets[5164] = decode(-27048,-12775);
        cachedTargets[5165] = decode(-27047,22405);
        cachedTargets[5166] = decode(-27046,-30713);
        cachedTargets[5167] = decode(-27045,-194);
        cachedTargets[5168] = decode(-27068,6614);
        cachedTargets[5169] = decode(-27067,-6980);
        cachedTargets[5170] = decode(-27066,-24583);
        cachedTargets[5171] = decode(-27065,26661);
        cachedTargets[5172] = decode(-27072,5960);
        cachedTargets[5173] = decode(-27071,29398);
        cachedTargets[5174] = decode(-27070,-12491);
        cachedTargets[5175] = decode(-27069,-13532);
        cachedTargets[5176] = decode(-27060,-4429);
        cachedTargets[5177] = decode(-27059,-4446);
        cachedTargets[5178] = decode(-27058,-31249);
        cachedTargets[5179] = decode(-27057,-3380);
        cachedTargets[5180] = decode(-27064,-1312);
        cachedTargets[5181] = decode(-27063,3857);
        cachedTargets[5182] = decode(-27062,-4557);
        cachedTargets[5183] = decode(-27061,-16875);
        cachedTargets[5184] = decode(-27084,4403);
        cachedTargets[5185] = decode(-27083,10923);
        cachedTargets[5186] = decode(-27082,11414);
        cachedTargets[5187] = decode(-27081,-10888);
        cachedTargets[5188] = decode(-27088,8613);
        cachedTargets[5189] = decode(-27087,-16054);
        cachedTargets[5190] = decode(-27086,-10193);
        cachedTargets[5191] = decode(-27085,29060);
        cachedTargets[5192] = decode(-27076,-5384);
        cachedTargets[5193] = decode(-27075,14600);
        cachedTargets[5194] = decode(-27074,31756);
        cachedTargets[5195] = decode(-27073,-7273);
        cachedTargets[5196] = decode(-27080,15121);
        cachedTargets[5197] = decode(-27079,32633);
        cachedTargets[5198] = decode(-27078,24433);
        cachedTargets[5199] = decode(-27077,-18689);
        cachedTargets[5200] = decode(-27100,-24978);
        cachedTargets[5201] = decode(-27099,-11158);
        cachedTargets[5202] = decode(-27098,24653);
        cachedTargets[5203] = decode(-27097,10645);
        cachedTargets[5204] = decode(-27104,4609);
        cachedTargets[5205] = decode(-27103,4565);
        cachedTargets[5206] = decode(-27102,-13438);
        cachedTargets[5207] = decode(-27101,28745);
        cachedTargets[5208] = decode(-27092,21518);
        cachedTargets[5209] = decode(-27091,-13111);
        cachedTargets[5210] = decode(-27090,-20533);
        cachedTargets[5211] = decode(-27089,-20042);
        cachedTargets[5212] = decode(-27096,2117);
        cachedTargets[5213] = decode(-27095,8381);
        cachedTargets[5214] = decode(-27094,-7338);
        cachedTargets[5215] = decode(-27093,-16904);
        cachedTargets[5216] = decode(-27116,-20971);
        cachedTargets[5217] = decode(-27115,18334);
        cachedTargets[5218] = decode(-27114,-9050);
        cachedTargets[5219] = decode(-27113,-18597);
        cachedTargets[5220] = decode(-27120,14000);
        cachedTargets[5221] = decode(-27119,-27456);
        cachedTargets[5222] = decode(-27118,-24198);
        cachedTargets[5223] = decode(-27117,22627);
        cachedTargets[5224] = decode(-27108,13579);
        cachedTargets[5225] = decode(-27107,-9653);
        cachedTargets[5226] = decode(-27106,-20497);
        cachedTargets[5227] = decode(-27105,5855);
        cachedTargets[5228] = decode(-27112,534);
        cachedTargets[5229] = decode(-27111,24869);
        cachedTargets[5230] = decode(-27110,28099);
        cachedTargets[5231] = decode(-27109,28905);
        cachedTargets[5232] = decode(-27132,-22723);
        cachedTargets[5233] = decode(-27131,-24350);
        cachedTargets[5234] = decode(-27130,22170);
        cachedTargets[5235] = decode(-27129,18626);
        cachedTargets[5236] = decode(-27136,-6609);
        cachedTargets[5237] = decode(-27135,-13882);
        cachedTargets[5238] = decode(-27134,-29456);
        cachedTargets[5239] = decode(-27133,1388);
        cachedTargets[5240] = decode(-27124,-1841);
        cachedTargets[5241] = decode(-27123,3865);
        cachedTargets[5242] = decode(-27122,-3019);
        cachedTargets[5243] = decode(-27121,6767);
        cachedTargets[5244] = decode(-27128,15074);
        cachedTargets[5245] = decode(-27127,-14723);
        cachedTargets[5246] = decode(-27126,-4066);
        cachedTargets[5247] = decode(-27125,11861);
        cachedTargets[5248] = decode(-26892,-13269);
        cachedTargets[5249] = decode(-26891,-26979);
        cachedTargets[5250] = decode(-26890,12408);
        cachedTargets[5251] = decode(-26889,-3572);
        cachedTargets[5252] = decode(-26896,8286);
        cachedTargets[5253] = decode(-26895,-4384);
        cachedTargets[5254] = decode(-26894,24231);
        cachedTargets[5255] = decode(-26893,-20937);
        cachedTargets[5256] = decode(-26884,7273);
        cachedTargets[5257] = decode(-26883,13294);
        cachedTargets[5258] = decode(-26882,3276);
        cachedTargets[5259] = decode(-26881,18959);
        cachedTargets[5260] = decode(-26888,-9781);
        cachedTargets[5261] = decode(-26887,11390);
        cachedTargets[5262] = decode(-26886,-5073);
        cachedTargets[5263] = decode(-26885,-27458);
        cachedTargets[5264] = decode(-26908,29219);
        cachedTargets[5265] = decode(-26907,12058);
        cachedTargets[5266] = decode(-26906,-25119);
        cachedTargets[5267] = decode(-26905,24595);
        cachedTargets[5268] = decode(-26912,7591);
        cachedTargets[5269] = decode(-26911,23543);
        cachedTargets[5270] = decode(-26910,22309);
        cachedTargets[5271] = decode(-26909,-20112);
        cachedTargets[5272] = decode(-26900,19750);
        cachedTargets[5273] = decode(-26899,-31510);
        cachedTargets[5274] = decode(-26898,17385);
        cachedTargets[5275] = decode(-26897,12108);
        cachedTargets[5276] = decode(-26904,30004);
        cachedTargets[5277] = decode(-26903,-5393);
        cachedTargets[5278] = decode(-26902,-6940);
        cachedTargets[5279] = decode(-26901,3413);
        cachedTargets[5280] = decode(-26924,23989);
        cachedTargets[5281] = decode(-26923,-6008);
        cachedTargets[5282] = decode(-26922,25584);
        cachedTargets[5283] = decode(-26921,-14863);
        cachedTargets[5284] = decode(-26928,-18778);
        cachedTargets[5285] = decode(-26927,3251);
        cachedTargets[5286] = decode(-26926,-8814);
        cachedTargets[5287] = decode(-26925,31085);
        cachedTargets[5288] = decode(-26916,-16290);
        cachedTargets[5289] = decode(-26915,21132);
        cachedTargets[5290] = decode(-26914,25334);
        cachedTargets[5291] = decode(-26913,28557);
        cachedTargets[5292] = decode(-26920,23567);
        cachedTargets[5293] = decode(-26919,-24708);
        cachedTargets[5294] = decode(-26918,-7866);
        cachedTargets[5295] = decode(-26917,-28918);
        cachedTargets[5296] = decode(-26940,-27690);
        cachedTargets[5297] = decode(-26939,29445);
        cachedTargets[5298] = decode(-26938,-21482);
        cachedTargets[5299] = decode(-26937,14290);
        cachedTargets[5300] = decode(-26944,-5147);
        cachedTargets[5301] = decode(-26943,-1269);
        cachedTargets[5302] = decode(-26942,-29183);
        cachedTargets[5303] = decode(-26941,-10306);
        cachedTargets[5304] = decode(-26932,23853);
        cachedTargets[5305] = decode(-26931,-1693);
        cachedTargets[5306] = decode(-26930,-25979);
        cachedTargets[5307] = decode(-26929,2779);
        cachedTargets[5308] = decode(-26936,-21316);
        cachedTargets[5309] = decode(-26935,10648);
        cachedTargets[5310] = decode(-26934,-27114);
        cachedTargets[5311] = decode(-26933,-29182);
        cachedTargets[5312] = decode(-26956,-31084);
        cachedTargets[5313] = decode(-26955,-23472);
        cachedTargets[5314] = decode(-26954,-13979);
        cachedTargets[5315] = decode(-26953,-2472);
        cachedTargets[5316] = decode(-26960,-23152);
        cachedTargets[5317] = decode(-26959,-22272);
        cachedTargets[5318] = decode(-26958,25043);
        // This is the last slot filled here. A caller indexing past 5319 gets whatever that slot
        // already held, because this method writes nothing beyond it.
        cachedTargets[5319] = decode(-26957,28660);
    }

  /**
   * Resolves a class entry whose names slot holds a fully qualified class name. The second
   * argument is always 0 in the calls made here.
   */
  private static Class resolveClass(long scope, long id) {
    int index = lookup(scope, id);
    Object target = cachedTargets[index];

    // A String in the slot means the class is not resolved yet. Any other value is taken to be a
    // Class already stored by an earlier call.
    if (target instanceof String) {
      try {
        Class clazz = Class.forName(names[index]);
        cachedTargets[index] = clazz;
        return clazz;
      } catch(Exception _e) {
        // Any loading failure becomes an unchecked exception that carries only the original
        // exception's text. The cause and its stack trace are not kept.
        throw new RuntimeException(_e.toString());
      }
    }

    return (Class)target;
  }

  /**
   * Matching needs both the exact name and the identical field type. A field with the same name
   * but a different type is skipped, and the first match in declaration order wins.
   */
  private static Field findDeclaredField(Class clazz, String name, Class type) {
    for (Field field : clazz.getDeclaredFields()) {
      if (field.getName().equals(name) && field.getType() == type) {
        return field;
      }
    }
    return null;
  }

  /**
   * Looks at the class's own fields, then searches each interface depth-first in declaration
   * order. Superclasses are not visited here, and null means no match anywhere in that interface
   * tree.
   */
  private static Field findField(Class clazz, String name, Class type) {
    Field field = findDeclaredField(clazz, name, type);
    if (field != null) return field;
    Class[] interfaces = clazz.getInterfaces();
    if (interfaces != null) {
      for (int k = 0; k < interfaces.length; ++k) {
        field = findField(interfaces[k], name, type);
        if (field != null) return field;
      }
    }
    return null;
  }

  // Entries are '\b'-separated: owner class id (base 36), member name, type id(s) (base 36).
  public static Field getField(long scope, long id) {
    int index = lookup(scope, id);
    Object target = cachedTargets[index];

    if (target instanceof String) {
      Field field;
      Class clazz;
      String entry = names[index];
      int i0 = entry.indexOf('\010');
      // A missing separator makes indexOf return -1, so substring throws before any lookup. A
      // malformed entry therefore fails fast rather than resolving a wrong member.
      Class targetClazz = resolveClass(Long.parseLong(entry.substring(0, i0), 36), 0);
      int i1 = entry.indexOf('\010', i0 + 1);
      String name = entry.substring(i0 + 1, i1);
      Class type = resolveClass(Long.parseLong(entry.substring(i1 + 1), 36), 0);
      clazz = targetClazz;

      // Search order per level is declared fields first, then the interfaces of that class, then
      // the superclass. The first match found is cached and returned.
      while (true) {
        field = findDeclaredField(clazz, name, type);
        if (field != null) {
          cachedTargets[index] = field;
          return field;
        }
        Class[] interfaces = clazz.getInterfaces();
        if (interfaces != null) {
          for (int k = 0; k < interfaces.length; ++k) {
            field = findField(interfaces[k], name, type);
            if (field != null) {
              cachedTargets[index] = field;
              return field;
            }
          }
        }

        // The walk ends after the class named java.lang.Object has been searched, and the
        // comparison is by name.
        if (clazz.getName().equals("java.lang.Object")) {
          break;
        }
        clazz = clazz.getSuperclass();
        // getSuperclass returns null for interfaces and primitive types. The walk then goes on
        // with the class under a fixed id instead of stopping.
        if (clazz == null) {
          clazz = resolveClass(179099600954340L, 0);
        }
      }

      // Reached only when the whole walk found nothing. The message names the starting class, the
      // field type and the field name, and the slot stays a String, so the next call searches
      // again.
      StringBuffer _b = new StringBuffer();
      _b.append("NoSuchFieldException in ").append(targetClazz.getName()).append(' ').append(type.getName()).append(' ').append(name);
      throw new RuntimeException(_b.toString());
    }

    return (Field)target;
  }

  /**
   * Requires the same name, the identical return type and an exact parameter type list compared by
   * identity. Subtypes and boxed or unboxed variants do not match.
   */
  private static Method findDeclaredMethod(Class clazz, String name, Class returnType, int parameterCount, Class[] parameterTypes) {
    for (Method method : clazz.getDeclaredMethods()) {
      if (method.getName().equals(name) && method.getReturnType() == returnType) {
        Class[] methodParameterTypes = method.getParameterTypes();
        if (methodParameterTypes.length == parameterCount) {
          int i = 0;
          // The loop stops at the first differing parameter, so i reaches parameterCount only when
          // every parameter matched. Zero parameters match at once.
          while(i < parameterCount) {
            if (methodParameterTypes[i] != parameterTypes[i]) {
              break;
            }
            ++i;
          }
          if (i == parameterCount) {
            return method;
          }
        }
      }
    }
    return null;
  }

  /**
   * Depth-first search through the class and its interfaces only, in declaration order. It does
   * not go up the superclass chain.
   */
  private static Method findMethod(Class clazz, String name, Class returnType, int parameterCount, Class[] parameterTypes) {
    Method method = findDeclaredMethod(clazz, name, returnType, parameterCount, parameterTypes);
    if (method != null) return method;
    Class[] interfaces = clazz.getInterfaces();
    if (interfaces != null) {
      for (int k = 0; k < interfaces.length; ++k) {
        method = findMethod(interfaces[k], name, returnType, parameterCount, parameterTypes);
        if (method != null) return method;
      }
    }
    return null;
  }

  // The last type id of an entry is the return type, the ones before it are the parameter types.
  public static Method getMethod(long scope, long id) {
    int index = lookup(scope, id);
    Object target = cachedTargets[index];

    if (target instanceof String) {
      Method method;
      Class clazz;
      String entry = names[index];
      int i0 = entry.indexOf('\010');
      Class targetClazz = resolveClass(Long.parseLong(entry.substring(0, i0), 36), 0);
      final int i1 = entry.indexOf('\010', i0 + 1);
      String name = entry.substring(i0 + 1, i1);
      // This loop counts the separators after the name, starting from -1. Example: owner, name,
      // T1, T2, R, each followed by a separator, gives 3 separators after the name. The counter
      // ends at 3, and the predecrement below leaves 2 parameters.
      int parameterCount = -1;
      int pos = i1;
      do {
        ++parameterCount;
        ++pos;
      } while ((pos = entry.indexOf('\010', pos)) > -1);
      Class returnType = null;
      // Because of this count, a method entry must end with a separator. Without one, the last
      // indexOf below returns -1 and substring throws.
      Class[] parameterTypes = new Class[--parameterCount];

      int i = i1 + 1;
      // Runs once per type id, that is parameters plus one. Each id is read into returnType, and
      // only the first parameterCount ids are also stored as parameters, so returnType ends as the
      // last id.
      for (int k = 0; k < parameterCount + 1; ++k) {
        int j = entry.indexOf('\010', i);
        returnType = resolveClass(Long.parseLong(entry.substring(i, j), 36), 0);
        if (k < parameterCount) {
          parameterTypes[k] = returnType;
        }
        i = j + 1;
      }
      clazz = targetClazz;

      // The first pass looks only at methods declared on the class and its superclasses.
      // Interfaces are searched in a second pass, so a class method always wins over an interface
      // method with the same signature.
      while (true) {
        method = findDeclaredMethod(clazz, name, returnType, parameterCount, parameterTypes);
        if (method != null) {
          cachedTargets[index] = method;
          return method;
        }

        if (clazz.getName().equals("java.lang.Object")) {
          break;
        }
        clazz = clazz.getSuperclass();
        // Unlike getField, this pass stops when the superclass is null. The class under the fixed
        // id is resolved but not searched in this pass.
        if (clazz == null) {
          clazz = resolveClass(179099600954340L, 0);
          break;
        }
      }

      // The second pass restarts at the owner class and searches the interfaces of each class in
      // the superclass chain.
      clazz = targetClazz;
      while (true) {
        Class[] interfaces = clazz.getInterfaces();
        if (interfaces != null) {
          for (int k = 0; k < interfaces.length; ++k) {
            method = findMethod(interfaces[k], name, returnType, parameterCount, parameterTypes);
            if (method != null) {
              cachedTargets[index] = method;
              return method;
            }
          }
        }
        if (clazz.getName().equals("java.lang.Object")) {
          break;
        }
        clazz = clazz.getSuperclass();
        // For an interface owner, or a chain that ends without java.lang.Object, the walk goes on
        // with the class under the fixed id.
        if (clazz == null) {
          clazz = resolveClass(179099600954340L, 0);
        }
      }
      // The message lists the return type, the name and the parameter types separated by ", ". The
      // slot stays unresolved, so a later call repeats the full search.
      StringBuffer _b = new StringBuffer();
      _b.append("NoSuchMethodException in ").append(targetClazz.getName()).append(' ').append(returnType.getName()).append(' ').append(name).append('(');
      for (int k = 0; k < parameterCount; ++k) {
        _b.append(parameterTypes[k].getName());
        if (k + 1 < parameterCount) _b.append(", ");
      }
      _b.append(')');
      throw new RuntimeException(_b.toString());
    }

    return (Method)target;
  }

  /**
   * A new array is created on each call, so a caller may change it without touching other callers.
   */
  public static Object[] emptyArguments() {
    return new Object[0];
  }

  /**
   * Packs arguments handed on as an array (a Kotlin spread), for calls that forward their own
   * varargs. A Java call with one Object[] argument binds here too and gets that array back.
   */
  public static Object[] packArguments(Object... arguments) {
    return arguments;
  }

  /**
   * Every packArguments overload keeps its arguments in order and boxes primitives to their
   * wrapper types, for example a short to Short. Boxing matches the wrapper types that reflective
   * invocation expects. The overload chosen depends on the static types at the call site, so a
   * long passed where an Object is declared is still boxed to Long.
   */
  public static Object[] packArguments(boolean arg0) {
    return new Object[]{Boolean.valueOf(arg0)};
  }

  public static Object[] packArguments(long arg0) {
    return new Object[]{arg0};
  }

  public static Object[] packArguments(int arg0) {
    return new Object[]{arg0};
  }

  public static Object[] packArguments(Object arg0) {
    return new Object[]{arg0};
  }

  public static Object[] packArguments(long arg0, Object arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, Object arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, short arg1, long arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(short arg0, Object arg1, Object arg2, long arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, long arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(short arg0, long arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, long arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(short arg0, Object arg1, Object arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(long arg0, long arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, short arg1, long arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, Object arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, short arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, long arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(long arg0, boolean arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, boolean arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, int arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(short arg0, Object arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(short arg0, Object arg1, long arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(short arg0, long arg1, Object arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, long arg1, Object arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, int arg1, Object arg2, int arg3, int arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, int arg1, int arg2, short arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, int arg1, int arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(long arg0, boolean arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(long arg0, Object arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, Object arg1, long arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(short arg0, long arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(long arg0, Object arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(short arg0, long arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(long arg0, Object arg1, Object arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(long arg0, Object arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(boolean arg0, long arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(long arg0, Object arg1, boolean arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(long arg0, Object arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, boolean arg1, long arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(boolean arg0, short arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, short arg3, long arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(Object arg0, short arg1, Object arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, short arg1, boolean arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(short arg0, long arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(int arg0, int arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(short arg0, Object arg1, Object arg2, Object arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, long arg7, boolean arg8) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] packArguments(Object arg0, Object arg1, int arg2, long arg3, Object arg4, long arg5, Object arg6, Object arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, long arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(Object arg0, Object arg1, long arg2, int arg3, Object arg4, long arg5, int arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(Object arg0, Object arg1, long arg2, int arg3, Object arg4, long arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(Object arg0, Object arg1, short arg2, long arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(Object arg0, short arg1, long arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(long arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, long arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(boolean arg0, boolean arg1, boolean arg2, int arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(long arg0, Object arg1, Object arg2, long arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(Object arg0, Object arg1, long arg2, long arg3, Object arg4, long arg5, Object arg6, Object arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] packArguments(Object arg0, long arg1, Object arg2, Object arg3, long arg4, int arg5, Object arg6, Object arg7, Object arg8) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] packArguments(Object arg0, long arg1, long arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, int arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, Object arg1, boolean arg2, Object arg3, Object arg4, long arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(boolean arg0, short arg1, Object arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, boolean arg1, long arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(int arg0, long arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, Object arg1, short arg2, long arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(short arg0, Object arg1, Object arg2, int arg3, boolean arg4, long arg5, boolean arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(int arg0, Object arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, short arg1, Object arg2, boolean arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(boolean arg0, boolean arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(Object arg0, Object arg1, long arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, short arg1, Object arg2, long arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(Object arg0, long arg1, Object arg2, Object arg3, long arg4, boolean arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(long arg0, boolean arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(boolean arg0, boolean arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, boolean arg1, Object arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, boolean arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(long arg0, int arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] packArguments(boolean arg0, long arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, long arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(long arg0, Object arg1, Object arg2, Object arg3, boolean arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(long arg0, long arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(short arg0, boolean arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, Object arg1, short arg2, Object arg3, Object arg4, Object arg5, Object arg6, long arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] packArguments(Object arg0, Object arg1, short arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, short arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, Object arg1, long arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, Object arg3, int arg4, Object arg5, long arg6, long arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] packArguments(boolean arg0, boolean arg1, long arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(Object arg0, Object arg1, short arg2, Object arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, Object arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(short arg0, Object arg1, long arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, boolean arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, Object arg1, long arg2, Object arg3, Object arg4, boolean arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10};
  }

  public static Object[] packArguments(Object arg0, short arg1, Object arg2, Object arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, long arg1, Object arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, short arg1, Object arg2, Object arg3, Object arg4, long arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(long arg0, Object arg1, int arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, int arg1, int arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, long arg3, int arg4, Object arg5, long arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(long arg0, Object arg1, int arg2, Object arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(short arg0, Object arg1, Object arg2, boolean arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, long arg1, Object arg2, boolean arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, Object arg1, boolean arg2, long arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, long arg3, boolean arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, Object arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, Object arg1, boolean arg2, Object arg3, short arg4, long arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(Object arg0, long arg1, boolean arg2, Object arg3, boolean arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(Object arg0, boolean arg1, short arg2, long arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] packArguments(Object arg0, boolean arg1, Object arg2, short arg3, Object arg4, long arg5, boolean arg6, Object arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] packArguments(long arg0, long arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] packArguments(boolean arg0, Object arg1, long arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, long arg3, Object arg4, Object arg5, Object arg6, boolean arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, Object arg3, long arg4, boolean arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] packArguments(Object arg0, short arg1, long arg2, Object arg3, int arg4, int arg5, boolean arg6, Object arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] packArguments(Object arg0, Object arg1, Object arg2, Object arg3, int arg4, boolean arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] packArguments(short arg0, Object arg1, Object arg2, Object arg3, Object arg4, long arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  /**
   * Every pack and packArguments overload returns a new array holding its arguments in parameter
   * order, with primitives autoboxed. Array length equals the parameter count.
   */
  public static Object[] pack(long first, Object second, char third) {
    return new Object[]{first, second, third};
  }

  /**
   * Overloads are chosen at compile time by the exact primitive types. Changing a parameter type
   * can silently rebind existing calls to another overload with a different element order.
   */
  public static Object[] packArguments(short first, Object second, long third, Object fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  /**
   * Boxing keeps the declared type, so a short argument comes back as a Short, not an Integer.
   * Code that casts the array elements must expect that exact wrapper type.
   */
  public static Object[] packArguments(Object first, Object second, Object third, Object fourth, short fifth, long sixth, Object seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }

  public static Object[] pack(short first, long second, Object third, boolean fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, int second, int third, short fourth, long fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] packArguments(short first, boolean second, Object third, long fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, long second, int third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, int second, int third, long fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(short first, long second, char third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, Object second, int third, int fourth, int fifth, int sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(Object first, int second, Object third, int fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(Object first, byte second) {
    return new Object[]{first, second};
  }

  public static Object[] pack(Object first, int second, int third, byte fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, short second, long third, int fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(short first, int second, long third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(long first, int second, Object third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(int first, Object second, Object third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(long first, Object second, Object third, boolean fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, int second, long third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, long second, int third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(int first, short second, long third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(int first, long second, Object third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(int first, int second, long third, int fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  /**
   * This is the widest overload, with eight slots. Null Object arguments are stored as null
   * elements and are not rejected.
   */
  public static Object[] pack(int first, Object second, short third, Object fourth, long fifth, Object sixth, int seventh, Object eighth) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth};
  }

  public static Object[] pack(int first, Object second, Object third, long fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(int first, int second, Object third, long fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(int first, int second, Object third, Object fourth, long fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(int first, Object second, long third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(int first, Object second, short third, long fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(int first, int second, int third, Object fourth, long fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(int first, short second, Object third, long fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(int first, Object second, long third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(int first, int second, long third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(int first, int second, int third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(char first, long second) {
    return new Object[]{first, second};
  }

  public static Object[] pack(int first, short second, int third, long fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(short first, long second, boolean third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(boolean first, Object second, long third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(long first, boolean second, int third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(long first, boolean second, int third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] packArguments(Object first, long second, long third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(int first, Object second, int third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(short first, Object second, int third, long fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(short first, int second, long third) {
    return new Object[]{first, second, third};
  }

  public static Object[] packArguments(Object first, Object second, short third, int fourth, long fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] packArguments(short first, Object second, long third, boolean fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(int first, long second, Object third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(short first, long second, int third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(short first, Object second, long third, byte fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(boolean first, int second, long third, Object fourth, int fifth, int sixth, byte seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }

  public static Object[] pack(boolean first, long second, int third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, int second, long third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, short second, int third, long fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(long first, byte second) {
    return new Object[]{first, second};
  }

  public static Object[] pack(short first, long second, long third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, short second, long third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(int first, int second, int third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, short second, long third, int fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(long first, Object second, int third, long fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, int second, long third, int fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(Object first, int second, short third, int fourth, Object fifth, long sixth, int seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }

  public static Object[] pack(Object first, char second, long third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(int first, Object second, Object third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  /**
   * Results are memoised per index, so each slot is decoded only on its first call. The seed must
   * be the same for a given index on every call, or the cached value will not match what a fresh
   * decode would give.
   */
  private static String decode(int index, int seed) {
    // Only the low 16 bits of the index survive, flipped by 0x8274. For example, an index of
    // 0x8275 maps to slot 1 and an index of 0x8274 maps to slot 0. Any value whose low 16 bits
    // fall outside the array bounds throws ArrayIndexOutOfBoundsException.
    index ^= 0xFFFF8274;
    index &= 0xFFFF;
    // The check and the store are not synchronized. Two threads may both decode the same slot, but
    // each writes an equal interned string, so the duplicate work is harmless.
    if (decodedStrings[index] == null) {
      // An empty encrypted string makes data[0] throw ArrayIndexOutOfBoundsException. A null entry
      // throws NullPointerException here.
      char[] data = encryptedStrings[index].toCharArray();

      // pick the base key from the first character
      int key1;
      // Only the low byte of the first character selects the base key, so characters that differ
      // only above bit 7 pick the same case. The first character is still decrypted by the loop
      // below like every other character.
      switch (data[0] & 0xFF) {
        case 0:
          key1 = 162;
          break;
        case 1:
          key1 = 43;
          break;
        case 2:
          key1 = 123;
          break;
        case 3:
          key1 = 69;
          break;
        case 4:
          key1 = 150;
          break;
        case 5:
          key1 = 188;
          break;
        case 6:
          key1 = 223;
          break;
        case 7:
          key1 = 92;
          break;
        case 8:
          key1 = 87;
          break;
        case 9:
          key1 = 7;
          break;
        case 10:
          key1 = 155;
          break;
        case 11:
          key1 = 228;
          break;
        case 12:
          key1 = 149;
          break;
        case 13:
          key1 = 68;
          break;
        case 14:
          key1 = 157;
          break;
        case 15:
          key1 = 234;
          break;
        case 16:
          key1 = 160;
          break;
        case 17:
          key1 = 141;
          break;
        case 18:
          key1 = 156;
          break;
        case 19:
          key1 = 142;
          break;
        case 20:
          key1 = 39;
          break;
        case 21:
          key1 = 83;
          break;
        case 22:
          key1 = 231;
          break;
        case 23:
          key1 = 250;
          break;
        case 24:
          key1 = 153;
          break;
        case 25:
          key1 = 165;
          break;
        case 26:
          key1 = 45;
          break;
        case 27:
          key1 = 198;
          break;
        case 28:
          key1 = 211;
          break;
        case 29:
          key1 = 220;
          break;
        case 30:
          key1 = 0;
          break;
        case 31:
          key1 = 222;
          break;
        case 32:
          key1 = 76;
          break;
        case 33:
          key1 = 244;
          break;
        case 34:
          key1 = 172;
          break;
        case 35:
          key1 = 32;
          break;
        case 36:
          key1 = 99;
          break;
        case 37:
          key1 = 46;
          break;
        case 38:
          key1 = 203;
          break;
        case 39:
          key1 = 65;
          break;
        case 40:
          key1 = 204;
          break;
        case 41:
          key1 = 59;
          break;
        case 42:
          key1 = 184;
          break;
        case 43:
          key1 = 71;
          break;
        case 44:
          key1 = 186;
          break;
        case 45:
          key1 = 44;
          break;
        case 46:
          key1 = 17;
          break;
        case 47:
          key1 = 33;
          break;
        case 48:
          key1 = 94;
          break;
        case 49:
          key1 = 35;
          break;
        case 50:
          key1 = 124;
          break;
        case 51:
          key1 = 90;
          break;
        case 52:
          key1 = 168;
          break;
        case 53:
          key1 = 208;
          break;
        case 54:
          key1 = 57;
          break;
        case 55:
          key1 = 253;
          break;
        case 56:
          key1 = 77;
          break;
        case 57:
          key1 = 88;
          break;
        case 58:
          key1 = 28;
          break;
        case 59:
          key1 = 170;
          break;
        case 60:
          key1 = 21;
          break;
        case 61:
          key1 = 230;
          break;
        case 62:
          key1 = 129;
          break;
        case 63:
          key1 = 104;
          break;
        case 64:
          key1 = 15;
          break;
        case 65:
          key1 = 53;
          break;
        case 66:
          key1 = 95;
          break;
        case 67:
          key1 = 191;
          break;
        case 68:
          key1 = 144;
          break;
        case 69:
          key1 = 229;
          break;
        case 70:
          key1 = 206;
          break;
        case 71:
          key1 = 121;
          break;
        case 72:
          key1 = 139;
          break;
        case 73:
          key1 = 10;
          break;
        case 74:
          key1 = 1;
          break;
        case 75:
          key1 = 214;
          break;
        case 76:
          key1 = 147;
          break;
        case 77:
          key1 = 111;
          break;
        case 78:
          key1 = 91;
          break;
        case 79:
          key1 = 164;
          break;
        case 80:
          key1 = 185;
          break;
        case 81:
          key1 = 161;
          break;
        case 82:
          key1 = 12;
          break;
        case 83:
          key1 = 251;
          break;
        case 84:
          key1 = 117;
          break;
        case 85:
          key1 = 158;
          break;
        case 86:
          key1 = 14;
          break;
        case 87:
          key1 = 201;
          break;
        case 88:
          key1 = 181;
          break;
        case 89:
          key1 = 56;
          break;
        case 90:
          key1 = 73;
          break;
        case 91:
          key1 = 122;
          break;
        case 92:
          key1 = 218;
          break;
        case 93:
          key1 = 80;
          break;
        case 94:
          key1 = 255;
          break;
        case 95:
          key1 = 42;
          break;
        case 96:
          key1 = 115;
          break;
        case 97:
          key1 = 58;
          break;
        case 98:
          key1 = 225;
          break;
        case 99:
          key1 = 173;
          break;
        case 100:
          key1 = 136;
          break;
        case 101:
          key1 = 24;
          break;
        case 102:
          key1 = 54;
          break;
        case 103:
          key1 = 107;
          break;
        case 104:
          key1 = 245;
          break;
        case 105:
          key1 = 89;
          break;
        case 106:
          key1 = 242;
          break;
        case 107:
          key1 = 26;
          break;
        case 108:
          key1 = 79;
          break;
        case 109:
          key1 = 48;
          break;
        case 110:
          key1 = 169;
          break;
        case 111:
          key1 = 148;
          break;
        case 112:
          key1 = 126;
          break;
        case 113:
          key1 = 187;
          break;
        case 114:
          key1 = 174;
          break;
        case 115:
          key1 = 113;
          break;
        case 116:
          key1 = 27;
          break;
        case 117:
          key1 = 125;
          break;
        case 118:
          key1 = 96;
          break;
        case 119:
          key1 = 236;
          break;
        case 120:
          key1 = 163;
          break;
        case 121:
          key1 = 167;
          break;
        case 122:
          key1 = 189;
          break;
        case 123:
          key1 = 41;
          break;
        case 124:
          key1 = 116;
          break;
        case 125:
          key1 = 19;
          break;
        case 126:
          key1 = 210;
          break;
        case 127:
          key1 = 249;
          break;
        case 128:
          key1 = 194;
          break;
        case 129:
          key1 = 166;
          break;
        case 130:
          key1 = 243;
          break;
        case 131:
          key1 = 135;
          break;
        case 132:
          key1 = 74;
          break;
        case 133:
          key1 = 177;
          break;
        case 134:
          key1 = 93;
          break;
        case 135:
          key1 = 72;
          break;
        case 136:
          key1 = 55;
          break;
        case 137:
          key1 = 20;
          break;
        case 138:
          key1 = 138;
          break;
        case 139:
          key1 = 130;
          break;
        case 140:
          key1 = 61;
          break;
        case 141:
          key1 = 137;
          break;
        case 142:
          key1 = 81;
          break;
        case 143:
          key1 = 134;
          break;
        case 144:
          key1 = 205;
          break;
        case 145:
          key1 = 63;
          break;
        case 146:
          key1 = 127;
          break;
        case 147:
          key1 = 199;
          break;
        case 148:
          key1 = 212;
          break;
        case 149:
          key1 = 182;
          break;
        case 150:
          key1 = 23;
          break;
        case 151:
          key1 = 180;
          break;
        case 152:
          key1 = 238;
          break;
        case 153:
          key1 = 51;
          break;
        case 154:
          key1 = 246;
          break;
        case 155:
          key1 = 38;
          break;
        case 156:
          key1 = 70;
          break;
        case 157:
          key1 = 22;
          break;
        case 158:
          key1 = 3;
          break;
        case 159:
          key1 = 252;
          break;
        case 160:
          key1 = 143;
          break;
        case 161:
          key1 = 66;
          break;
        case 162:
          key1 = 62;
          break;
        case 163:
          key1 = 219;
          break;
        case 164:
          key1 = 103;
          break;
        case 165:
          key1 = 133;
          break;
        case 166:
          key1 = 192;
          break;
        case 167:
          key1 = 16;
          break;
        case 168:
          key1 = 106;
          break;
        case 169:
          key1 = 120;
          break;
        case 170:
          key1 = 232;
          break;
        case 171:
          key1 = 119;
          break;
        case 172:
          key1 = 60;
          break;
        case 173:
          key1 = 47;
          break;
        case 174:
          key1 = 197;
          break;
        case 175:
          key1 = 226;
          break;
        case 176:
          key1 = 4;
          break;
        case 177:
          key1 = 85;
          break;
        case 178:
          key1 = 239;
          break;
        case 179:
          key1 = 36;
          break;
        case 180:
          key1 = 8;
          break;
        case 181:
          key1 = 109;
          break;
        case 182:
          key1 = 64;
          break;
        case 183:
          key1 = 154;
          break;
        case 184:
          key1 = 190;
          break;
        case 185:
          key1 = 224;
          break;
        case 186:
          key1 = 110;
          break;
        case 187:
          key1 = 29;
          break;
        case 188:
          key1 = 98;
          break;
        case 189:
          key1 = 2;
          break;
        case 190:
          key1 = 254;
          break;
        case 191:
          key1 = 67;
          break;
        case 192:
          key1 = 159;
          break;
        case 193:
          key1 = 114;
          break;
        case 194:
          key1 = 248;
          break;
        case 195:
          key1 = 5;
          break;
        case 196:
          key1 = 178;
          break;
        case 197:
          key1 = 152;
          break;
        case 198:
          key1 = 75;
          break;
        case 199:
          key1 = 171;
          break;
        case 200:
          key1 = 241;
          break;
        case 201:
          key1 = 193;
          break;
        case 202:
          key1 = 132;
          break;
        case 203:
          key1 = 40;
          break;
        case 204:
          key1 = 146;
          break;
        case 205:
          key1 = 140;
          break;
        case 206:
          key1 = 175;
          break;
        case 207:
          key1 = 97;
          break;
        case 208:
          key1 = 86;
          break;
        case 209:
          key1 = 18;
          break;
        case 210:
          key1 = 213;
          break;
        case 211:
          key1 = 128;
          break;
        case 212:
          key1 = 217;
          break;
        case 213:
          key1 = 196;
          break;
        case 214:
          key1 = 216;
          break;
        case 215:
          key1 = 183;
          break;
        case 216:
          key1 = 195;
          break;
        case 217:
          key1 = 82;
          break;
        case 218:
          key1 = 100;
          break;
        case 219:
          key1 = 78;
          break;
        case 220:
          key1 = 215;
          break;
        case 221:
          key1 = 240;
          break;
        case 222:
          key1 = 179;
          break;
        case 223:
          key1 = 31;
          break;
        case 224:
          key1 = 9;
          break;
        case 225:
          key1 = 50;
          break;
        case 226:
          key1 = 34;
          break;
        case 227:
          key1 = 209;
          break;
        case 228:
          key1 = 145;
          break;
        case 229:
          key1 = 102;
          break;
        case 230:
          key1 = 11;
          break;
        case 231:
          key1 = 207;
          break;
        case 232:
          key1 = 131;
          break;
        case 233:
          key1 = 37;
          break;
        case 234:
          key1 = 118;
          break;
        case 235:
          key1 = 52;
          break;
        case 236:
          key1 = 13;
          break;
        case 237:
          key1 = 202;
          break;
        case 238:
          key1 = 84;
          break;
        case 239:
          key1 = 176;
          break;
        case 240:
          key1 = 221;
          break;
        case 241:
          key1 = 108;
          break;
        case 242:
          key1 = 30;
          break;
        case 243:
          key1 = 112;
          break;
        case 244:
          key1 = 151;
          break;
        case 245:
          key1 = 235;
          break;
        case 246:
          key1 = 105;
          break;
        case 247:
          key1 = 25;
          break;
        case 248:
          key1 = 237;
          break;
        case 249:
          key1 = 101;
          break;
        case 250:
          key1 = 227;
          break;
        case 251:
          key1 = 6;
          break;
        case 252:
          key1 = 247;
          break;
        case 253:
          key1 = 200;
          break;
        case 254:
          key1 = 233;
          break;
        // Because of the mask, the only value that can reach default is 255, so every possible
        // selector has a key.
        default:
          key1 = 49;
      }
      // derive the keys for even and odd positions from the seed's low and high byte
      int key = (seed & 0xFF) - key1;
      if (key < 0) {
        key += 256;
      }
      // The same rule applies to bits 8 to 15 of the seed. For example, 0x12 (18) minus 100 wraps
      // to 174. Seed bits above 15 never affect the result.
      int key2 = ((seed & 0xFFFF) >>> 8) - key1;
      if (key2 < 0) {
        key2 += 256;
      }

      // decrypt data
      for (int i = 0; i < data.length; i++) {
        // Even and odd positions use two independent key streams. Reordering characters or
        // changing the parity rule changes every later character.
        if (i % 2 == 0) {
          // The key is at most 255, so only the low byte of each char is changed. Any high byte
          // passes through unchanged.
          data[i] ^= key;
          // The next key is the current key rotated right by 3 within 8 bits, XOR the character
          // just decrypted, masked to a byte. Because it depends on the output, one wrong
          // character corrupts the rest of its stream.
          key = ((key >>> 3 | key << 5) ^ data[i]) & 0xFF;
        } else {
          data[i] ^= key2;
          // This is the odd-position counterpart of the update above and must stay identical to it
          // in form. Only its own previous character feeds it.
          key2 = ((key2 >>> 3 | key2 << 5) ^ data[i]) & 0xFF;
        }
      }
      // Interning makes repeated decodes of equal text return the same instance, so identity
      // comparisons on results hold across slots with equal content.
      decodedStrings[index] = (new String(data)).intern();
    }
    return decodedStrings[index];
  }
}

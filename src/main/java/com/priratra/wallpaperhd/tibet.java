package com.priratra.wallpaperhd;

/**
 * Parses a comma-separated list of at least eight fields; anything shorter or failing the guard
 * leaves all numbers 0 and both strings empty.
 */
public class tibet {
  long cavity, creditor, drew, patriot, clearing, shakti;
  String nexus, copied;
	public tibet(String serials) {
      String[] codes = serials.split(",");
      if(codes.length > 7) {
             // Fields 0 to 5 must all be whole numbers.
             if (isNumeric(codes[0].replace(" ", "")) && isNumeric(codes[1].replace(" ", "")) && isNumeric(codes[2].replace(" ", "")) && isNumeric(codes[3].replace(" ", "")) && isNumeric(codes[4].replace(" ", "")) && isNumeric(codes[5].replace(" ", ""))) {
                     cavity = Long.parseLong(codes[0].replace(" ", ""));
                     creditor = Long.parseLong(codes[1].replace(" ", ""));
                     drew = Long.parseLong(codes[2].replace(" ", ""));
                     patriot = Long.parseLong(codes[3].replace(" ", ""));
                     clearing = Long.parseLong(codes[4].replace(" ", ""));
                             	 // clearing is kept at least 1, so "0" or "-3" becomes 1.
                             	 if(clearing < 1) {
                             		 clearing = 1;
                             	 }
                     shakti = Long.parseLong(codes[5].replace(" ", ""));
                     // Spaces are stripped from every field, so " 12 " parses as 12.
                     nexus = codes[6].replace(" ", "").toLowerCase();
                     copied = codes[7].replace(" ", "");
             } else {
                     cavity = 0;
                     creditor = 0;
                     drew = 0;
                     patriot = 0;
                     clearing = 0;
                     shakti = 0;
                     nexus = "";
                     copied = "";
             }
      } else {
              cavity = 0;
              creditor = 0;
              drew = 0;
              patriot = 0;
              clearing = 0;
              shakti = 0;
              nexus = "";
              copied = "";
      }
	}
      /**
       * Accepts whatever Long.parseLong accepts, including a leading minus; empty text is
       * rejected.
       */
      public boolean isNumeric(String str) {
                  try  {
                    Long.parseLong(str);
                  }  catch(NumberFormatException nfe) {
                    return false;
                  }
                  return true;
	}
}

package com.priratra.wallpaperhd;

/**
 * An ad rule, parsed from a comma-separated list of at least eight fields: max impressions a day,
 * delay in ms before showing, max clicks a day, start, rate, slot cap, network and ad unit;
 * anything shorter or failing the guard leaves all numbers 0 and both strings empty.
 */
public class AdRule {
  long maxImpressions, delay, maxClicks, start, rate, slotCap;
  String network, adUnit;
	public AdRule(String rule) {
      String[] fields = rule.split(",");
      if(fields.length > 7) {
             // Fields 0 to 5 must all be whole numbers.
             if (isNumeric(fields[0].replace(" ", "")) && isNumeric(fields[1].replace(" ", "")) && isNumeric(fields[2].replace(" ", "")) && isNumeric(fields[3].replace(" ", "")) && isNumeric(fields[4].replace(" ", "")) && isNumeric(fields[5].replace(" ", ""))) {
                     maxImpressions = Long.parseLong(fields[0].replace(" ", ""));
                     delay = Long.parseLong(fields[1].replace(" ", ""));
                     maxClicks = Long.parseLong(fields[2].replace(" ", ""));
                     start = Long.parseLong(fields[3].replace(" ", ""));
                     rate = Long.parseLong(fields[4].replace(" ", ""));
                             	 // rate is kept at least 1, so "0" or "-3" becomes 1.
                             	 if(rate < 1) {
                             		 rate = 1;
                             	 }
                     slotCap = Long.parseLong(fields[5].replace(" ", ""));
                     // Spaces are stripped from every field, so " 12 " parses as 12.
                     network = fields[6].replace(" ", "").toLowerCase();
                     adUnit = fields[7].replace(" ", "");
             } else {
                     maxImpressions = 0;
                     delay = 0;
                     maxClicks = 0;
                     start = 0;
                     rate = 0;
                     slotCap = 0;
                     network = "";
                     adUnit = "";
             }
      } else {
              maxImpressions = 0;
              delay = 0;
              maxClicks = 0;
              start = 0;
              rate = 0;
              slotCap = 0;
              network = "";
              adUnit = "";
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

/*
 * Static helpers shared by the game. They give a bounded non-negative random int from one shared
 * Random, min, max and abs, two partial shuffles of int arrays, font-width line wrapping for
 * display text, and a formatter that fills "@" placeholders in order. nextInt and both shuffles
 * draw from the same rand, so each call changes the numbers the later calls get.
 */
package braridor.soccerdynasty.base;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;

public class Util {

    public static Random rand = new Random();
    
    public static final String STR_WILDCARD = "@";

    public static int nextInt(int modulePara) {
        // Java's % keeps the dividend's sign, so -7 % 5 is -2 and is flipped to 2. The result lies
        // in 0 to modulePara - 1, and a zero modulus throws.
        int temp  = rand.nextInt() % modulePara;
        
        if (temp < 0) {
            temp = 0 - temp;
        }
        
        return temp;
    }
    
    public static int min(int a, int b) {
        return a > b ? b: a;
    }
    public static int max(int a, int b) {
        return a < b ? b: a;
    }
    public static int abs(int a) {
        return a >= 0 ? a: -a;
    }
    
    /**
     * Picks selected.length distinct entries of data at random by swapping them to the tail,
     * reordering data in place. At least one pick and fewer picks than entries are required,
     * otherwise selected is left untouched.
     */
    public static void RandSelectFromArray(int []data, int selected[] ) {
        try {
            int i;
            int tmp;
            boolean is_reverse = false;
            int idx;

            int N = data.length;
            int M = selected.length;
            
            if (N < 1 || M <= 0) {
                return;
            }
            if (N <= M) {
                return;
            }

            // Picking more than half costs fewer swaps by picking the complement: N 10 with 7
            // wanted shuffles 3 to the tail and returns the other 7.
            if (N >= 2 && M > N/2) {
                M         = N - M;
                is_reverse = true;
            }
            
            // Each pass swaps a random entry from the unpicked front into the tail, so the last i
            // slots hold distinct picks.
            for (i = 0; i < M; ++i) {
                idx = Util.nextInt(N-i);
                
                tmp = data[idx];
                data[idx] = data[N-i-1];
                data[N-i -1] = tmp;
            }
            
            if (!is_reverse) {
                for (i = 0; i < M; ++i) {
                    selected[i] = data[N-i-1];
                }
            } else {
                // In reverse mode the first N - M entries, those not moved to the tail, are the
                // picks.
                for (i = 0; i < N-M; ++i) {
                    selected[i] = data[i];
                }
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    // shuffles `end` elements into place starting at index `start`
    public static void RandSelectFromArray2(int []data,int start,int end ) {
           
            int i;
            int tmp;
            int idx;

            int N = data.length;
            int M = start;
            int L = end;
            
            if (N < 1 || L <= 0) {
                return;
            }
            // The count must be less than the entries left after start, so at least one candidate
            // remains for the last swap.
            if (N <= L || M >= N || L >= N-M) {
                return;
            }
            // Each pass swaps a random entry from start + i onward into start + i. With length 10,
            // start 2 and count 3, slots 2, 3 and 4 get random picks from slots 2 to 9.
            for (i = 0; i < L; ++i) {
                    idx = Util.nextInt(N-M-i);
                
                tmp = data[M+i+idx];
                data[M+i+idx] = data[M+i];
                data[M+i] = tmp;

            }

    }
    
	public static String[] split(String input, Font font, int maxWidth, boolean justify) {

		Vector result = new Vector();
        int lineEnd = 0;
		// Empty input yields an empty array. Each pass takes one line from breakPoint, which
		// always moves forward by at least one character.
		while (lineEnd < input.length()) {
			int lineStart = lineEnd;
			lineEnd = breakPoint(input, lineStart, maxWidth, font);

			result.addElement(input.substring(lineStart, lineEnd));

            
			// A newline right at a break is skipped so the next line does not begin with it.
			// Newlines elsewhere stay in the text.
			if (lineEnd < input.length() && input.charAt(lineEnd) == '\n') {
				lineEnd++;
			}
		}

		String[] lines = new String[result.size()];

		for (int i = 0; i < lines.length; i++) {
			lines[i] = (String) result.elementAt(i);
		}

		return lines;
	}

	/**
	 * Returns the end of input, or the end of the longest text from lineStart that fits in
	 * maxWidth in font, which holds at least one character.
	 */
	public static int breakPoint(String input, int lineStart, int maxWidth, Font font) {
		int lineEndCandidate = lineStart;

		// Grows the candidate one character at a time, measuring each prefix, until it is too wide
		// or reaches the end of input.
		while (font.stringWidth(input.substring(lineStart, lineEndCandidate)) <= maxWidth) {
			if (input.length() <= lineEndCandidate) {
				break;
			}

			lineEndCandidate++;
		}
		// The character that made the text too wide starts the next line.
		if (lineEndCandidate > lineStart + 1 && font.stringWidth(input.substring(lineStart, lineEndCandidate)) > maxWidth) {
			lineEndCandidate--;
		}

		return lineEndCandidate;
	}
	
	/**
	 * Replaces each "@" with the next array entry, e.g. "@ scored @" with {"Team", "2"} gives
	 * "Team scored 2". Unused entries are ignored.
	 */
	public static String Str_Printf(String strDst, String aryStr[]) {
		int idxFind, cntStr;
		cntStr = aryStr == null ? 0 : aryStr.length;
		for ( int i = 0 ; i < cntStr; i++) {
			// The search starts from the front each time, so an "@" inside an inserted value is
			// filled by a later entry.
			idxFind = strDst.indexOf( STR_WILDCARD);
			if (idxFind == 0) {
				strDst = aryStr[ i] + strDst.substring( idxFind+1, strDst.length());
				continue;
			} else if (idxFind > 0) {
				strDst = strDst.substring( 0, idxFind) + aryStr[ i] + strDst.substring(idxFind+1, strDst.length());
				continue;
			}
			// No placeholder is left, so the rest of the entries are skipped.
			return strDst;
		}
		return strDst;
	}
}

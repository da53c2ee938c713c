/*
 * A single int value whose behaviour is picked by the classId tag fixed at construction. As a
 * stack-trace trimming strategy it either keeps the head and tail of an over-long trace (tag 13)
 * or collapses repeated runs of frames (any other tag). toString renders the int as four
 * characters only for tag 1. zza_3 hands the int to one of several target types chosen by tag, and
 * zza_4 boxes it. Each switch sends any tag it does not name to its default branch.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.internal.ads.zzcem;
import com.google.android.gms.internal.ads.zzcfg;
import com.google.android.gms.internal.ads.zzdja;
import com.google.android.gms.internal.ads.zzdka;
import com.google.android.gms.internal.ads.zzezj;
import com.google.android.gms.internal.ads.zzfap;
import com.google.android.gms.internal.ads.zzfqs;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

import java.util.HashMap;

/**
 * Holds an int value; what each method does is chosen by {@code $r8$classId}.
 */
public class zza implements zzdka, zzdja, zzfap, zzfqs, StackTraceTrimmingStrategy
{

  /**
   * Both branches store the value the same way, so the tag only matters once the other methods
   * run.
   */
  public zza(int value, int classId)
  {
    this.$r8$classId = classId;
    switch (classId)
    {
      case 0:
      case 5:
      case 8:
      case 12:
        this.zza_2 = value;
        break;
      default:
        this.zza_2 = value;
    }
  }

  /**
   * The copy always gets tag 10. No switch names tag 10, so a copy takes every default branch:
   * collapse-style trimming, plain toString, and a zzcfg cast in zza_3.
   */
  public zza(zza other) {
    this.$r8$classId = 10;
    this.zza_2 = other.zza_2;
  }

  /**
   * Packs the int big-endian, high byte first. Masking with 255 keeps each char in 0–255, so
   * 0x01020304 gives a four-char string with codes 1, 2, 3, 4.
   */
  public static String zzf(int value) {
    char[] chars = new char[4];
    chars[0] = ((char) (value >> 24 & 255));
    chars[1] = ((char) (value >> 16 & 255));
    chars[2] = ((char) (value >> 8 & 255));
    chars[3] = ((char) (value & 255));
    return new String(chars);
  }

  @Override
  public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] elements) {
    StackTraceElement[] result = elements;
    switch (this.$r8$classId) {
      case 13:
        // Keep the first and last halves of an over-long trace.
        if (elements.length > this.zza_2) {
          // With a limit of 10 and 25 frames, tail is 5 and head is 5, so frames 0–4 and 20–24 are
          // kept. With a limit of 7, tail is 3 and head is 4. A trace no longer than the limit is
          // returned as the same array.
          int tail = (this.zza_2 / 2);
          result = new StackTraceElement[this.zza_2];
          System.arraycopy(elements, 0, result, 0, (this.zza_2 - tail));
          System.arraycopy(elements, (elements.length - tail), result, (this.zza_2 - tail), tail);
        }
        break;

      default:

        // Collapse repeated runs of frames, keeping at most zza_2 copies of each run.
        HashMap indexByElement = new HashMap();
        StackTraceElement[] trimmed = new StackTraceElement[elements.length];
        int count = 0;
        int index = 0;
        int repeats = 1;

        for (; index < elements.length; ++index) {
          StackTraceElement element = elements[index];
          Integer previousIndex = (Integer) indexByElement.get(element);
          if (previousIndex != null) {
            int previous = previousIndex.intValue();
            int distance = (index - previous);
            int matches;
            // Keeps the comparison window elements[index .. index+distance-1] in bounds. index +
            // distance equal to the length is still allowed.
            if ((index + distance > elements.length)) {
              matches = 0;
            } else {
              matches = 1;

              for (int offset = 0; offset < distance; ++offset) {
                if (!elements[(previous + offset)].equals(elements[(index + offset)])) {
                  matches = 0;
                  break;
                }
              }
            }

            // Example with a limit of 2 and frames A B A B A B C. At index 2 the window A B
            // matches and is copied, and repeats becomes 2. At index 4 it matches again but is not
            // copied. C is then appended, giving A B A B C. A limit of 1 copies no repeats at all.
            if (matches != 0) {
              distance = (index - previousIndex.intValue());
              if (repeats < this.zza_2) {
                System.arraycopy(elements, index, trimmed, count, distance);
                count += distance;
                ++repeats;
              }

              indexByElement.put(element, Integer.valueOf(index));
              // Jumps past the matched window. The loop's own increment supplies the final step.
              index += (distance - 1);
              continue;
            }
          }

          // A frame that starts no repeat is kept as-is, its index is recorded, and the run
          // counter restarts at 1.
          trimmed[count] = elements[index];
          previousIndex = Integer.valueOf(index);
          indexByElement.put(element, previousIndex);
          ++count;
          repeats = 1;
        }

        StackTraceElement[] shortened = new StackTraceElement[count];
        System.arraycopy(trimmed, 0, shortened, 0, count);
        // When nothing was dropped, the caller gets the input array back rather than the copy.
        if (count < elements.length) {
          result = shortened;
        } else {
          result = elements;
        }
        break;
    }

    return result;
  }

  @Override
  public String toString() {
    switch (this.$r8$classId) {
      case 1:
        return zza.zzf(this.zza_2);
      default:
        return super.toString();
    }
  }

  @Override
  public void zza_3(Object target) {
    try {
      // Cases 3 and 6 act the same. A target that is not the cast type raises ClassCastException,
      // which is rethrown unchanged through rethrow$.
      switch (this.$r8$classId) {
        case 3: {
          zzo overlay = ((zzo) target);
          int value = this.zza_2;
          overlay.zzf(value);
          return;
        }
        case 4: {
          zzezj listener = ((zzezj) target);
          int value = this.zza_2;
          listener.zzf(value);
          return;
        }
        case 6: {
          zzo overlay = ((zzo) target);
          int value = this.zza_2;
          overlay.zzf(value);
          return;
        }
        case 7: {
          zzcem view = ((zzcem) target);
          int value = this.zza_2;
          view.zzg(value);
          return;
        }
        default: {
          zzcfg view = ((zzcfg) target);
          int value = this.zza_2;
          view.zze(value);
          return;
        }
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public Object zza_4() {
    switch (this.$r8$classId) {
      case 11:
        return Integer.valueOf(this.zza_2);
      default:
        return Integer.valueOf(this.zza_2);
    }
  }

  /**
   * Only tag 9 gets a starting value, 2. Every other tag leaves zza_2 at 0 until it is assigned.
   */
  public zza(int classId) {
    this.$r8$classId = classId;
    if (classId == 9) {
      this.zza_2 = 2;
    }
  }

  /**
   * T is erased, so the cast does nothing at runtime. Any throwable, checked or not, propagates
   * unwrapped without being declared.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public final int $r8$classId;
  public int zza_2;
}

/*
 * Groups nodes under one size value. Buckets are ordered by size alone, so two buckets of equal
 * size compare as equal whatever nodes they hold.
 */
package app.graph;

import java.util.ArrayList;

import c.util.NumberUtil;

final class SizeBucket implements Comparable {
   final double size;
   final ArrayList nodes = new ArrayList();

   SizeBucket(double size) {
      super();
      this.size = size;
   }

   public int compareTo(Object other) {
      SizeBucket bucket = (SizeBucket)other;
      return NumberUtil.compare(this.size, bucket.size);
   }

   public String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("Entry{nodes=");
      // For example, an empty bucket of size 2 prints as Entry{nodes=[], size=2.0}.
      buffer = buffer.append(this.nodes).append(", size=");
      buffer = buffer.append(this.size).append('}');
      return buffer.toString();
   }
}

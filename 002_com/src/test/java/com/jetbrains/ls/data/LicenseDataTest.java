package com.jetbrains.ls.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;
import java.util.Map;
import org.junit.jupiter.api.Test;

/**
 * The licence data beans. ProductData keeps what it is given; its full constructor and LicenseData go through
 * classes whose encoded string tables are absent, so they stop at class initialisation.
 */
class LicenseDataTest {
  @Test
  void productDataKeepsWhatItIsGiven() {
    ProductData product = new ProductData();
    Date paidUpTo = new Date(1_700_000_000_000L);
    Map<String, String> properties = Map.of("plan", "team");
    product.setCode("PC");
    product.setPaidUpTo(paidUpTo);
    product.setProperties(properties);
    assertEquals("PC", product.getCode());
    assertSame(paidUpTo, product.getPaidUpTo());
    assertSame(properties, product.getProperties());
  }

  @Test
  void classesWithAbsentStringTablesStopAtInitialisation() {
    assertThrows(ExceptionInInitializerError.class,
      () -> new ProductData("PC", new Date(), new Date(), false, Map.of()));
    assertThrows(ExceptionInInitializerError.class, LicenseData::new);
  }
}

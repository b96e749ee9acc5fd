#!/bin/bash
# Unpacks each AAR of target/aar (and target/test-aar) into a folder of its own, then merges the main AARs'
# classes.jar into target/classes.
set -e
cd "$(dirname "$0")/target"
for kind in aar test-aar; do
  [ -d "$kind" ] || continue
  for f in "$kind"/*.aar; do
    d="unpacked-$kind/$(basename "$f" .aar)"
    mkdir -p "$d"
    unzip -qo "$f" -d "$d"
  done
done
mkdir -p classes
for j in unpacked-aar/*/classes.jar; do
  unzip -qo "$j" -d classes -x 'META-INF/*'
done
# Debian's aapt reads no <id name="..."/> tag (lifecycle 2.3, savedstate 1.1): the same id as an item.
sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' unpacked-aar/*/res/values/values.xml

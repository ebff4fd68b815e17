#!/bin/bash
# Unzips each AAR into target/aar/<name>, and its classes.jar and libs/*.jar into target/classes.
set -e
cd target
rm -rf aar && mkdir -p aar classes
for a in aars/*.aar; do
  n=$(basename "$a" .aar)
  unzip -q -o "$a" -d "aar/$n"
  for j in "aar/$n/classes.jar" aar/$n/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*'
  done
done
exit 0

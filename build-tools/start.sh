#!/usr/bin/env bash
# The start: builds the app and its tests, then runs the app in Robolectric (its host) with the replacement
# server, reading commands from standard input (README). PNGs of `show` need native graphics (Linux x86_64).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q install -DskipTests </dev/null
mvn -B -q dependency:build-classpath -pl app -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt </dev/null >/dev/null
cp=app/target/test-classes:app/target/classes:$(cat app/target/classpath.txt)
graphics=LEGACY
[ "$(uname -m)" = x86_64 ] && graphics=NATIVE
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.graphicsMode=$graphics \
  -Dscreens.dir=app/target/screens -cp "$cp" lms2.xz.act.AppStart "$@"
